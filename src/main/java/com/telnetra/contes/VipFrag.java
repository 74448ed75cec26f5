/*
 * Shows the VIP list with an unlock button. The unlock costs 35 hearts from MainActivity.coeur,
 * and once it is paid the button is hidden on later visits through a boolean under "STATUS" in the
 * "LOCK_STATUS" preferences. The list is attached whether or not the unlock was bought, and each
 * row charges hearts separately in VipAdapter.
 */
package com.telnetra.contes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import spencerstudios.com.fab_toast.FabToast;

public class VipFrag extends Fragment {

    Button bu_unlock;
    RecyclerView rv_vip;
    RecyclerView.Adapter vip_adapter;
    /**
     * Static, so it keeps the last value read; onViewCreated reloads it from preferences each time
     * the view is built.
     */
    static boolean flag_unlock;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_vip,container,false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bu_unlock=view.findViewById(R.id.bu_unlock);
        flag_unlock=get_lock_status();
        if (flag_unlock) {
            bu_unlock.setVisibility(View.GONE);
        }

        rv_vip=view.findViewById(R.id.rv_vip);
        rv_vip.hasFixedSize();
        vip_adapter=new VipAdapter(getActivity());
        rv_vip.setAdapter(vip_adapter);
        rv_vip.setLayoutManager(new LinearLayoutManager(getActivity()));

        bu_unlock.setOnClickListener(v -> {
            // With 34 hearts the first branch warns; with 40 the second branch runs and leaves 5.
            // When flag_unlock is true, neither branch runs.
            if (MainActivity.coeur < 35 && !flag_unlock)  {
                FabToast.makeText(getActivity(), "Pas assez de coeurs!", 1, 3, 1).show();
                Snackbar.make(view, "Pas assez de coeurs!", Snackbar.LENGTH_LONG).show();
            }
            else if (MainActivity.coeur >= 35 && !flag_unlock) {

                // Deducted in memory only; MainActivity saves the balance on stop or destroy. The
                // header label belongs to the activity layout, so it is updated here directly.
                MainActivity.coeur = MainActivity.coeur - 35;
                ((TextView) getActivity().findViewById(R.id.tv_hearts)).setText(String.valueOf(MainActivity.coeur));
                bu_unlock.setVisibility(View.GONE);
                set_lock_status();
                FabToast.makeText(getActivity(), "Félicitations, vous avez débloqué le VIP.", 1, 1, 2).show();
                Snackbar.make(view, "Félicitations, vous avez débloqué le VIP.", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    void set_lock_status(){
        SharedPreferences.Editor editor=getActivity().getSharedPreferences("LOCK_STATUS",Context.MODE_PRIVATE).edit();
        editor.putBoolean("STATUS", true);
        editor.apply();
    }
    /**
     * Reads false when nothing has been stored, so the button shows on a fresh install.
     */
    boolean get_lock_status(){
        SharedPreferences prefs=getActivity().getSharedPreferences("LOCK_STATUS",Context.MODE_PRIVATE);
        return prefs.getBoolean("STATUS",false);
    }


}
