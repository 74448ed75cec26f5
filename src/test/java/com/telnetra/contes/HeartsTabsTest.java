/*
 * Drives MainActivity's hearts tab (tab 1) and VIP tab (tab 2) under Robolectric and checks the
 * heart count shown in tv_hearts after each action. The first test claims the rate, share and
 * third reward in turn and reads the intent each one starts. It then switches away and back to
 * show that claimed buttons stay hidden. The second test seeds the stored count, checks that an
 * unlock under 35 changes nothing, then earns one heart from an ad and unlocks.
 */
package com.telnetra.contes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HeartsTabsTest {

    @Test
    public void eachRewardIsGivenOnceAndTheClaimedButtonsStayHidden() {
        MainActivity activity = Screens.start().get();
        Screens.tab(activity, 1);

        activity.findViewById(R.id.iv_rate_us).performClick();
        // A fresh app starts at 0 hearts, so the rate reward adds 10: 0 → 10.
        assertEquals("10", Screens.hearts(activity));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("com.example.contes"));

        activity.findViewById(R.id.iv_share).performClick();
        // Sharing adds another 10: 10 → 20.
        assertEquals("20", Screens.hearts(activity));
        // The send intent is wrapped in a chooser, so the ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.example.contes"));
        // iv_point is expected hidden here, while the tab first shown is still on screen, but
        // visible once the tab is rebuilt below.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_point).getVisibility());

        activity.findViewById(R.id.iv_stimes).performClick();
        // The third reward adds only 5: 20 → 25.
        assertEquals("25", Screens.hearts(activity));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("com.example.moments"));

        // Leaving the tab and coming back rebuilds its views, so the hidden buttons must come from
        // what the app remembers, not from the views changed by the clicks above.
        Screens.tab(activity, 0);
        Screens.tab(activity, 1);
        for (int id : new int[] {R.id.iv_rate_us, R.id.iv_share, R.id.iv_stimes}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_point).getVisibility());
    }

    @Test
    public void theVipUnlockIsRefusedUnder35HeartsAndTakesExactly35() {
        // 34 is one heart under the 35 that the unlock costs.
        Screens.saveHearts(34);
        MainActivity activity = Screens.start().get();
        Screens.tab(activity, 2);

        activity.findViewById(R.id.bu_unlock).performClick();
        assertEquals("Pas assez de coeurs!", ShadowToast.getTextOfLatestToast());
        assertTrue(snackbarShows(activity, "Pas assez de coeurs!"));
        assertEquals("34", Screens.hearts(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bu_unlock).getVisibility());

        // Waits a second for the ad requested at start to load, then watches it for one heart: 34
        // → 35.
        Screens.watchLoadedAd(activity);
        activity.findViewById(R.id.bu_unlock).performClick();
        // The unlock takes all 35: 35 → 0.
        assertEquals("0", Screens.hearts(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.bu_unlock).getVisibility());
        assertTrue(snackbarShows(activity, "Félicitations, vous avez débloqué le VIP."));

        Screens.tab(activity, 0);
        Screens.tab(activity, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.bu_unlock).getVisibility());
    }

    /**
     * Idles the main looper so a pending snackbar is shown, then looks for any view in the window
     * whose text contains the given text, without regard to case.
     */
    private static boolean snackbarShows(MainActivity activity, String text) {
        shadowOf(getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
