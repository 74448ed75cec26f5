/*
 * Runs PlayerActivity on the first free story's address, backed by Robolectric's
 * ShadowMediaPlayer, which plays whatever duration and prepare delay a test registers for that
 * address. open() remembers the MediaPlayer the activity creates and passes the address under the
 * AUDIO_URL extra. The tests cover preparation, looping playback, the seek bar, play and pause,
 * releasing the player on back or destroy, and the toasts for a missing file or no network.
 */
package com.telnetra.contes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static final String URL = new Data().urls_free[0];
    private MediaPlayer player;

    private ActivityController<PlayerActivity> open() {
        // Set before setup, because the activity creates its player while starting; each new
        // player replaces the field.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("AUDIO_URL", URL);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private static int button(PlayerActivity activity) {
        // Compares the button's background by the drawable resource it was created from.
        return shadowOf(activity.findViewById(R.id.bu_play_pause).getBackground()).getCreatedFromResId();
    }

    private static String text(PlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aStoryPlaysInALoopPausesSeeksAndCloses() {
        // 3,725,000 ms long, ready 500 ms after prepare is asked for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3725000, 500));
        PlayerActivity activity = open().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());

        // Once the 500 ms prepare delay has passed, playback must have started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(R.drawable.ic_pause, button(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s, so "01:02:05".
        assertEquals("01:02:05", text(activity, R.id.tv_time));

        // After two more seconds the position lies between 2,000 and 2,999 ms, so dividing by
        // 1,000 gives 2.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(3725000, seekBar.getMax());
        assertEquals(2, seekBar.getProgress() / 1000);
        assertEquals("00:00:02", text(activity, R.id.tv_current_time));
        // Calls the listener directly with fromUser true, as if the user dragged the bar to 60,000
        // ms; the player must seek there.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60000, true);
        shadowOf(getMainLooper()).idle();
        assertEquals(60000, player.getCurrentPosition());

        activity.findViewById(R.id.bu_play_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertEquals(R.drawable.ic_play, button(activity));
        activity.findViewById(R.id.bu_play_pause).performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, button(activity));

        // Back must release the player, which puts it in END, and close the screen.
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithoutBackReleasesThePlayerAndStopsTheUpdates() {
        // A 60 s story with no prepare delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<PlayerActivity> screen = open();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isPlaying());

        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        shadowOf(getMainLooper()).idle();
        // With nothing left scheduled, the periodic seek bar updates must have been removed when
        // the screen was destroyed.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aMissingFileOrNoNetworkIsToldToTheUser() {
        // Makes setting this address as the data source throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException());
        open();
        assertEquals("File is not found!", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity must warn and never create a player; the field is
        // cleared first so a null proves it.
        shadowOf(network).setActiveNetworkInfo(null);
        player = null;
        open();
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
        assertNull(player);
    }
}
