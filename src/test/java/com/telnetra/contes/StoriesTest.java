/*
 * Taps rows in the free list and the VIP list and checks that PlayerActivity is started with the
 * address from Data under AUDIO_URL. It also checks that a VIP row needs one heart and takes it.
 * Rows are tapped only after waitForImages has seen them laid out with their covers.
 */
package com.telnetra.contes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    @Test
    public void aFreeStoryOpensThePlayerWithItsAddress() throws Exception {
        MainActivity activity = Screens.start().get();
        RecyclerView list = activity.findViewById(R.id.rv_contes);
        Screens.waitForImages(list);

        // Row 1 must give urls_free[1], because covers and addresses share an index.
        list.getChildAt(1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(new Data().urls_free[1], player.getStringExtra("AUDIO_URL"));
    }

    @Test
    public void aVipStoryCostsOneHeartAndNeedsOne() throws Exception {
        MainActivity activity = Screens.start().get();
        Screens.tab(activity, 2);
        RecyclerView list = activity.findViewById(R.id.rv_vip);
        assertEquals(new Data().images.length, list.getAdapter().getItemCount());
        Screens.waitForImages(list);

        list.getChildAt(1).performClick();
        // With 0 hearts, a VIP row only shows a toast and starts nothing.
        assertEquals("Vous avez besoin d'au moin 1 coeur", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, MainActivity.coeur);

        // Earns one heart from the ad, which loads a second after the request.
        Screens.watchLoadedAd(activity);
        list.getChildAt(1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(new Data().urls[1], player.getStringExtra("AUDIO_URL"));
        // The play uses the heart up: 1 → 0.
        assertEquals(0, MainActivity.coeur);
    }
}
