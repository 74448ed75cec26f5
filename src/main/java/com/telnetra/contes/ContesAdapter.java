/*
 * Feeds the free story list. Each row shows an image from data.images_free, and tapping it opens
 * PlayerActivity with the matching entry of data.urls_free as the "AUDIO_URL" extra. The row count
 * is the length of the image array, so the URL array must be at least as long for every row to
 * open.
 */
package com.telnetra.contes;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ContesAdapter extends RecyclerView.Adapter <ContesAdapter.SimpleViewHolder> {

    Data data=new Data();
    private Context context;
    private LayoutInflater inflater;

    ContesAdapter(Context ctx){
        inflater=LayoutInflater.from(ctx);
        context=ctx;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.rv_compte_raw,parent,false);
        SimpleViewHolder viewHolder=new SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // position indexes both arrays; the click lambda captures it at bind time, when the row is
        // bound.
        Glide.with(context).load(data.images_free[position]).into(holder.iv_contes);
        holder.iv_contes.setOnClickListener(v -> {
            String data_url=data.urls_free[position];
            Intent intent=new Intent(context, PlayerActivity.class);
            intent.putExtra("AUDIO_URL",data_url);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.images_free.length;
    }


    /**
     * Holds a row's single image view so the lookup happens once per created view, not on every
     * bind.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_contes;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            iv_contes=itemView.findViewById(R.id.iv_contes);
        }
    }
}
