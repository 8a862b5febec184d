/*
 * Plays one stream full screen and raises a shared flag for the channel list. onCreate lays out
 * the screen and hides the ad-loading image. onStart builds an ExoPlayer, binds it to the view and
 * starts the "URL" extra, and onStop releases it, so each visible period owns a fresh player. The
 * player's listener sets AppEndPoints.VideoEnded when playback ends or fails, and onResume records
 * this screen in AppEndPoints.activityName.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;

/**
 * Plays the stream of the "URL" extra. When playback ends or fails, AppEndPoints.VideoEnded tells
 * the channel list to show its after-video interstitial.
 */
public class ExoTestPlayerActivity extends AppCompatActivity {

    /**
     * Static so that adsImage can be called without an instance. It holds the view from the latest
     * onCreate, so adsImage needs onCreate to have run first.
     */
    private static ImageView adLoadImage;
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_test_player);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        adLoadImage = findViewById(R.id.image_adLoad);
        adsImage(false);
    }

    public static void adsImage(boolean showImage) {
        // As on Channels, the ad-loading image stays hidden either way.
        adLoadImage.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built here rather than in onCreate because onStop releases it, and a released player
        // cannot be reused.
        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    AppEndPoints.VideoEnded = true;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // A failed stream counts as ended, so the list still shows its after-video
                // interstitial.
                AppEndPoints.VideoEnded = true;
            }
        });
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("URL")));
        player.prepare();
        player.play();
    }

    @Override
    protected void onResume() {
        AppEndPoints.activityName = AppEndPoints.PLAYER_SCREEN;
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.release();
    }
}
