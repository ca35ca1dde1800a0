/*
 * Full-screen playback screen that plays one address from the intent with MKPlayer. onCreate reads
 * the extras, sets up the window and starts playback. The lifecycle callbacks pass pause, resume,
 * destroy, configuration changes and back presses on to the player so its state follows the
 * activity.
 */
package com.norletro.oghodke.uvxplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.khizar1556.mkvideoplayer.MKPlayer;

public class VideoActivity extends AppCompatActivity {

    private MKPlayer player;

    int position;
    String mp4VideoUri, videoTitle, videoURL;

    private long mResumePosition;

    private int mResumeWindow;
    private final String STATE_RESUME_WINDOW = "resumeWindow";
    private final String STATE_RESUME_POSITION = "resumePosition";
    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    private boolean mPlayerFullscreen = false;

    MyAdapter myAdapter;
    AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video);

        Intent intent = getIntent();
        // videoUrl is the key PlayFromUrlActivity writes. The title and position extras may be
        // absent, which gives null and 0.
        mp4VideoUri = intent.getStringExtra("videoUrl");
        videoTitle = intent.getStringExtra("videoTitle");
        videoURL = intent.getStringExtra("VideoSubfolder");
        position = intent.getIntExtra("videoPosition",0);

        player = new MKPlayer(this);
        player.getDuration();
        player.play(mp4VideoUri);
        player.setTitle(videoTitle);
        player.setPlayerCallbacks(new MKPlayer.playerCallbacks() {
            @Override
            public void onNextClick() {
                // No adapter is handed to this screen: it then plays one video, and next stays on it.
                if(myAdapter != null && position < myAdapter.getItemCount()-1){
                    // Example with 5 items: position 3 becomes 4, and position 4 wraps to 0.
                    position = position+1;
                }
                else position = 0;
            }
            @Override
            public void onPreviousClick() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the activity stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
