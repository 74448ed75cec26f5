/*
 * Checks that MainActivity opens from the launcher with the stored hearts and the free list, that
 * each tab shows its fragment, that a closed ad gives one heart, and that earned hearts survive a
 * restart.
 */
package com.telnetra.contes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theLauncherOpensWithTheSavedHeartsAndTheFreeStories() throws Exception {
        Screens.saveHearts(7);
        // launch() builds whatever activity the launcher intent names, so the cast also checks
        // that MainActivity is that activity.
        MainActivity activity = (MainActivity) Screens.launch().setup().get();

        assertEquals("7", Screens.hearts(activity));
        assertTrue(Screens.shown(activity) instanceof ContesFrag);
        RecyclerView list = activity.findViewById(R.id.rv_contes);
        // Data has four free covers, so the list must hold four rows.
        assertEquals(new Data().images_free.length, list.getAdapter().getItemCount());
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = Screens.start().get();

        Screens.tab(activity, 1);
        assertTrue(Screens.shown(activity) instanceof CoeurFrag);
        Screens.tab(activity, 2);
        assertTrue(Screens.shown(activity) instanceof VipFrag);
        Screens.tab(activity, 0);
        assertTrue(Screens.shown(activity) instanceof ContesFrag);
    }

    @Test
    public void aClosedAdGivesOneHeartOnlyOnceLoaded() {
        MainActivity activity = Screens.start().get();

        // The ad requested at start loads only a second later, so this tap gets a toast and no
        // heart.
        Screens.watchAd(activity);
        assertEquals("Attends un peu SVP.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Screens.hearts(activity));

        Screens.watchLoadedAd(activity);
        assertEquals("1", Screens.hearts(activity));
        // The field behind the text must agree with it.
        assertEquals(1, activity.getHearts());
    }

    @Test
    public void heartsGivenByATabLastAfterARestart() {
        ActivityController<MainActivity> controller = Screens.start();
        Screens.tab(controller.get(), 1);
        controller.get().findViewById(R.id.iv_rate_us).performClick();
        // The first activity is fully destroyed, so the 10 hearts read by the new one must come
        // from storage.
        controller.pause().stop().destroy();

        assertEquals("10", Screens.hearts(Screens.start().get()));
    }
}
