/*
 * Streams one audio track whose URL arrives in the "AUDIO_URL" extra. A MediaPlayer prepares it
 * asynchronously behind a progress bar, and playback starts looped once prepared. After that, a
 * handler loop copies the duration and position into the seek bar and two time labels every
 * second, and user drags on the seek bar are sent back to the player. A button toggles pause and
 * play, and a random background and a banner ad load on create.
 */
package com.telnetra.contes;

import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class PlayerActivity extends AppCompatActivity {

    private Button play_pause;
    private MediaPlayer mediaPlayer;
    SeekBar seekBar;
    ProgressBar progressBar;
    /**
     * Replaced in onCreate by the intent extra, which getStringExtra returns as null when it is
     * absent.
     */
    private String audioFile = "";
    TextView tv_time, tv_current_time;
    ImageView iv_background;
    /**
     * Twelve background drawables; one is picked at random each time the screen opens.
     */
    int[] iv_back = {R.drawable.b_1,R.drawable.b_2,R.drawable.b_3,R.drawable.b_4,R.drawable.b_6
            ,R.drawable.b_7,R.drawable.b_8,R.drawable.b_9,R.drawable.b_10,R.drawable.b_12,R.drawable.b_13,R.drawable.b_5};

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        play_pause = findViewById(R.id.bu_play_pause);
        seekBar = findViewById(R.id.seekBar);
        progressBar = findViewById(R.id.pb_loading);
        tv_time = findViewById(R.id.tv_time);
        tv_current_time = findViewById(R.id.tv_current_time);
        iv_background=findViewById(R.id.iv_background);
        AdView adView = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Random r = new Random();
        // nextInt(length) yields 0 to length-1, so the chosen index is always within the array.
        int n = r.nextInt(iv_back.length);
        Glide.with(this).load(iv_back[n]).into(iv_background);

        audioFile = getIntent().getStringExtra("AUDIO_URL");
        mediaplayer();

    }
    private void mediaplayer(){
        // Without an available, connected network no player is created and mediaPlayer stays null,
        // so play_pause does nothing.
        if (checkInternetConnection()) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile);
                // prepareAsync returns at once. Playback starts only in the prepared listener
                // below, and the loading bar stays visible until then.
                mediaPlayer.prepareAsync();
                progressBar.setVisibility(View.VISIBLE);
                mediaPlayer.setOnPreparedListener(preparedPlayer -> {
                    mediaPlayer.setLooping(true);
                    preparedPlayer.start();
                    play_pause.setBackground(getResources().getDrawable(R.drawable.ic_pause));
                    progressBar.setVisibility(View.GONE);
                    // Runs the update loop once directly; from there it reposts itself every
                    // second.
                    mRunnable.run();
                });
            } catch (IOException e) {
                Toast.makeText(this, "File is not found!", Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private Handler mHandler = new Handler();
    /**
     * After the first prepare it runs every second, refreshing the max, the position and both
     * labels. It reposts itself even while mediaPlayer is null, until onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if (mediaPlayer != null) {
                int duration = mediaPlayer.getDuration();
                seekBar.setMax(duration);
                tv_time.setText(getTimeString(duration));
                int currenttime = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currenttime);
                // A new listener is set on every tick. It seeks only on changes where fromUser is
                // true, so the setProgress call above never feeds back into the player.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (mediaPlayer != null && fromUser) {
                            mediaPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                tv_current_time.setText(getTimeString(currenttime));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Formats milliseconds as HH:MM:SS. For example, 3725000 ms gives 1 hour with 125000 ms left
     * over, which is 2 minutes and 5 seconds, so the result is "01:02:05".
     */
    private String getTimeString(long duration) {
        StringBuffer buf = new StringBuffer();
        long hours = duration / (1000 * 60 * 60);
        // The milliseconds left over below one hour; divided by 60000 when printed, they give the
        // minutes.
        long belowHour = duration % (1000 * 60 * 60);
        long seconds = (belowHour % (1000 * 60)) / 1000;
        buf.append(String.format(Locale.ENGLISH, "%02d", hours)).append(":")
                .append(String.format(Locale.ENGLISH, "%02d", belowHour / (1000 * 60))).
                append(":").append(String.format(Locale.ENGLISH, "%02d", seconds));
        return buf.toString();
    }

    /**
     * True only when the connectivity service exists and its active network is both available and
     * connected.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Chooses pause or start from the player's own isPlaying state and swaps the button icon to
     * match. When no player was created, neither branch runs.
     */
    public void play_pause(View view){

        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            play_pause.setBackground(getResources().getDrawable(R.drawable.ic_play));
        }
        else if (mediaPlayer != null && !mediaPlayer.isPlaying()){
            mediaPlayer.start();
            play_pause.setBackground(getResources().getDrawable(R.drawable.ic_pause));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the player here as well; onDestroy then finds it null and only removes the
        // update loop.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        finish();
    }

    /**
     * However the screen goes, stops the update loop and releases the player.
     */
    @Override
    protected void onDestroy() {
        // The loop is removed before the player is released, so no later tick reads a released
        // player.
        mHandler.removeCallbacks(mRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
