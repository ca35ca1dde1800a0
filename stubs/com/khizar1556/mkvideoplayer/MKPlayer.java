/*
 * Stand-in for the MKVideoPlayer library's player, which no package registry serves: only the
 * members the app calls, with playback handed on to android.widget.VideoView and the title shown
 * above it. It has no next and previous controls, so its callbacks are only held.
 */
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class MKPlayer {

    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    private final Activity activity;
    private final VideoView videoView;
    private final TextView titleView;
    private playerCallbacks callbacks;

    /** Adds the video view, with the title over its top edge, to the activity's content. */
    public MKPlayer(Activity activity) {
        this.activity = activity;
        FrameLayout frame = new FrameLayout(activity);
        videoView = new VideoView(activity);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        frame.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Plays a file path or a URL. */
    public void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The duration in milliseconds, or -1 while nothing is loaded. */
    public int getDuration() {
        return videoView.getDuration();
    }

    public void setPlayerCallbacks(playerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        videoView.start();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /** In landscape the video fills the screen and the title is hidden. */
    public void onConfigurationChanged(Configuration newConfig) {
        titleView.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
    }

    /** Back first leaves landscape; it is consumed then, and not otherwise. */
    public boolean onBackPressed() {
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
    }
}
