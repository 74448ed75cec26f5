/*
 * Feeds the VIP story list from data.images and data.urls. Each tap costs one heart from
 * MainActivity.coeur. With at least one heart, the tap subtracts one and opens PlayerActivity with
 * the row's URL as "AUDIO_URL"; otherwise it shows a toast. The subtraction changes only the
 * in-memory count, which MainActivity saves when it stops and shows again on resume.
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

import spencerstudios.com.fab_toast.FabToast;

public class VipAdapter extends RecyclerView.Adapter <VipAdapter.SimpleViewHolder>{

    Data data=new Data();
    private Context context;
    private LayoutInflater inflater;

    VipAdapter(Context ctx){
        inflater=LayoutInflater.from(ctx);
        context=ctx;
    }

    @NonNull
    @Override
    public VipAdapter.SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.rv_vip_raw,parent,false);
        VipAdapter.SimpleViewHolder viewHolder=new VipAdapter.SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VipAdapter.SimpleViewHolder holder, int position) {
        Glide.with(context).load(data.images[position]).into(holder.iv_contes_2);
        holder.iv_contes_2.setOnClickListener(v -> {

            // With coeur at 1 the tap is allowed and leaves 0; at 0 the tap is refused.
            if (MainActivity.coeur>=1) {
                MainActivity.coeur--;
                String data_url=data.urls[position];
                Intent intent=new Intent(context, PlayerActivity.class);
                intent.putExtra("AUDIO_URL",data_url);
                context.startActivity(intent);

            }
            else {
                FabToast.makeText(context.getApplicationContext(), "Vous avez besoin d'au moin 1 coeur", 1, 3, 2).show();
            }
        });
    }
    @Override
    public int getItemCount() {
        // The row count follows data.images, and data.urls is indexed by the same position.
        return data.images.length;
    }


    class SimpleViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_contes_2;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            iv_contes_2=itemView.findViewById(R.id.iv_contes_2);
        }
    }
}
