package com.telnetra.contes;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Shared steps of the tests that run the app's screens. */
class Screens {
    static void saveHearts(int hearts) {
        RuntimeEnvironment.getApplication().getSharedPreferences("nbrCoeurs", Context.MODE_PRIVATE)
                .edit().putInt("varCoeur", hearts).commit();
    }

    /** Builds the activity that the manifest's launcher intent names, as Android starts the app. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent);
    }

    static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void tab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(position).select();
        shadowOf(getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }

    static String hearts(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_hearts)).getText().toString();
    }

    /** Taps the control next to the heart count, which asks for an ad. */
    static void watchAd(MainActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.tv_hearts).getParent()).getChildAt(1).performClick();
    }

    /** Lets the requested ad load, a second after the request, then watches it. */
    static void watchLoadedAd(MainActivity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        watchAd(activity);
    }

    /** Glide decodes on its own threads: waits until each shown row of the list has its image. */
    static void waitForImages(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            boolean all = list.getChildCount() > 0;
            for (int row = 0; row < list.getChildCount(); row++) {
                all &= ((ImageView) list.getChildAt(row)).getDrawable() != null;
            }
            if (all) return;
            Thread.sleep(50);
        }
        throw new AssertionError("the covers did not load");
    }
}
