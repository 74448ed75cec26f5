/*
 * Hosts the free story list. Once the view exists, it finds the RecyclerView, attaches a
 * ContesAdapter built with the host activity, and lays the rows out vertically.
 */
package com.telnetra.contes;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContesFrag extends Fragment {

    RecyclerView rv_contes;
    RecyclerView.Adapter contes_adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_contes,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv_contes=view.findViewById(R.id.rv_contes);
        rv_contes.hasFixedSize();
        // The adapter receives the activity because it both inflates rows and starts
        // PlayerActivity from that context.
        contes_adapter=new ContesAdapter(getActivity());
        rv_contes.setAdapter(contes_adapter);
        rv_contes.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
