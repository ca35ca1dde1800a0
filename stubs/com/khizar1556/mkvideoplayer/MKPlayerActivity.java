/*
 * Stand-in for the MKVideoPlayer library's player screen, which no package registry serves:
 * configPlayer(activity) collects a title, and play(url) opens this screen, which plays the URL
 * through the MKPlayer stand-in.
 */
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MKPlayerActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private MKPlayer player;

    public static Config configPlayer(Activity activity) {
        return new Config(activity);
    }

    public static class Config {
        private final Activity activity;
        private String title;

        Config(Activity activity) {
            this.activity = activity;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }

        public void play(String url) {
            activity.startActivity(new Intent(activity, MKPlayerActivity.class)
                    .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new MKPlayer(this);
        player.play(getIntent().getStringExtra(EXTRA_URL));
        player.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }
}
