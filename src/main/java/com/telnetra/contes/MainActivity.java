/*
 * Hosts the app: a tab bar swaps ContesFrag, CoeurFrag and VipFrag into one container, and a
 * header label shows the heart count. The count lives in the static field coeur, which the
 * fragments and VipAdapter change directly. This activity loads it from the "nbrCoeurs"
 * preferences at start and writes it back on stop, on destroy and after each interstitial ad
 * closes. Tapping the heart button calls plus_hearth, which shows a preloaded interstitial;
 * closing it earns one heart and preloads the next ad.
 */
package com.telnetra.contes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity  {

    TabLayout tabLayout;
    FrameLayout frameLayout;
    TextView tv_coeur;
    FragmentTransaction fragmentTransaction;
    Fragment fragment=null;
    FragmentManager fragmentManager;
    private InterstitialAd mInterstitialAd;
    /**
     * Process-wide heart balance; other classes read and change it without saving it, relying on
     * storeHearts here to persist it.
     */
    static int coeur ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loads the next ad right away so that a later call to plus_hearth can find one
                // ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                coeur++;
                storeHearts();
                tv_coeur.setText(String.valueOf(coeur));
            }
        });
        tabLayout=findViewById(R.id.tablayout);
        frameLayout=findViewById(R.id.frag_container);
        tv_coeur=findViewById(R.id.tv_hearts);
        // Restores the saved balance before the first fragment is committed below, so fragments
        // start from the stored value.
        coeur=getHearts();
        tv_coeur.setText(String.valueOf(getHearts()));

        fragment=new ContesFrag();
        fragmentManager=getSupportFragmentManager();
        fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frag_container,fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_ENTER_MASK);
        fragmentTransaction.commit();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 2 map to the three fragments. Any other position leaves fragment
                // holding the last one chosen, which is then put back into the container.
                switch (tab.getPosition()) {
                    case 0:
                        fragment = new ContesFrag();
                        break;
                    case 1:
                        fragment = new CoeurFrag();
                        break;
                    case 2:
                        fragment = new VipFrag();
                        break;
                }

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.frag_container, fragment);
                ft.setTransition(FragmentTransaction.TRANSIT_ENTER_MASK);
                ft.commit();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }
    /**
     * Writes the in-memory balance under "varCoeur"; apply finishes the disk write in the
     * background.
     */
    void storeHearts(){
        SharedPreferences.Editor editor=getSharedPreferences("nbrCoeurs",MODE_PRIVATE).edit();
        editor.putInt("varCoeur",coeur);
        editor.apply();
    }
    int getHearts(){
        SharedPreferences prefs=getSharedPreferences("nbrCoeurs",MODE_PRIVATE);
        // Defaults to 0 when nothing has been stored yet.
        return prefs.getInt("varCoeur",0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored value rather than coeur. This refreshes the label after VipAdapter
        // spends a heart: the decrement happens before PlayerActivity starts, onStop then saves
        // it, and the saved value is shown on return.
        tv_coeur.setText(String.valueOf(getHearts()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        storeHearts();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        storeHearts();
    }

    /**
     * Takes a View so it can serve as a click handler. If no ad has finished loading, it asks the
     * user to wait instead of showing one.
     */
    public void plus_hearth(View view) {
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            Toast.makeText(this,"Attends un peu SVP.",Toast.LENGTH_SHORT).show();
        }
    }
}
