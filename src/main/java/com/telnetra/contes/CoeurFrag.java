/*
 * Shows the heart reward screen, where three one-time actions add hearts to the shared count
 * MainActivity.coeur and then hide themselves: rating this app, sharing it, and rating a second
 * app. Whether each reward was already claimed is kept as a boolean in the "COEUR" preferences
 * file. onViewCreated reads these flags to hide claimed icons, and the click handlers write them,
 * so a claimed reward stays hidden across launches. When all three are claimed, the point image is
 * made visible.
 */
package com.telnetra.contes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import osmandroid.project_basics.Task;

public class CoeurFrag extends Fragment {

    /**
     * Snapshot of the three claimed flags, taken once in onViewCreated; the click handlers write
     * preferences but never update these fields.
     */
    boolean rate, share,stimes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_coeur,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView rate_us,sh,st,point;
        rate_us=view.findViewById(R.id.iv_rate_us);
        sh=view.findViewById(R.id.iv_share);
        st=view.findViewById(R.id.iv_stimes);
        point=view.findViewById(R.id.iv_point);
        AdView adView = view.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        rate=isClaimed("rate");
        share=isClaimed("share");
        stimes=isClaimed("stimes");
        if (rate){
            rate_us.setVisibility(View.GONE);
        }
        if (share){
            sh.setVisibility(View.GONE);
        }
        if (stimes){
            st.setVisibility(View.GONE);
        }
        // The point image appears only when all three flags were already true on entry. Claiming
        // the last reward during this visit does not show it until the view is built again.
        if(rate&&share&&stimes){
            point.setVisibility(View.VISIBLE);
        }

        rate_us.setOnClickListener(v -> {
            Task.RateApp(getActivity(), "com.example.contes");
            // Adds 10 to the in-memory count only; MainActivity persists it later through
            // storeHearts. The label belongs to the activity layout, which is why it is found
            // through getActivity().
            MainActivity.coeur=MainActivity.coeur+10;
            ((TextView) getActivity().findViewById(R.id.tv_hearts)).setText(String.valueOf(MainActivity.coeur));
            rate_us.setVisibility(View.GONE);
            storeClaimed("rate");
        });
        sh.setOnClickListener(v -> {
            Task.ShareApp(getActivity(), "com.example.contes", "Histoires du soir.",getActivity().getResources().getString(R.string.description));
            MainActivity.coeur=MainActivity.coeur+10;
            ((TextView) getActivity().findViewById(R.id.tv_hearts)).setText(String.valueOf(MainActivity.coeur));
            sh.setVisibility(View.GONE);
            storeClaimed("share");
        });
        st.setOnClickListener(v -> {
            Task.RateApp(getActivity(), "com.example.moments");
            // This reward is worth 5 hearts, against 10 for each of the other two.
            MainActivity.coeur=MainActivity.coeur+5;
            ((TextView) getActivity().findViewById(R.id.tv_hearts)).setText(String.valueOf(MainActivity.coeur));
            st.setVisibility(View.GONE);
            storeClaimed("stimes");
        });
    }

    /**
     * Marks a reward key as claimed. apply updates the in-memory preferences at once, so isClaimed
     * sees the value immediately, while the disk write happens in the background.
     */
    void storeClaimed(String clef){
        SharedPreferences.Editor editor=getContext().getSharedPreferences("COEUR",Context.MODE_PRIVATE).edit();
        editor.putBoolean(clef, true);
        editor.apply();
    }
    /**
     * A key never stored reads as false, so every reward starts unclaimed on a fresh install.
     */
    boolean isClaimed(String clef){
        SharedPreferences prefs=getContext().getSharedPreferences("COEUR",Context.MODE_PRIVATE);
        return prefs.getBoolean(clef,false);

    }
}
