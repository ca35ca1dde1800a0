package com.norletro.oghodke.uvxplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The start, not a test (surefire leaves it out; the README runs it by name): opens the launcher
 * activity that the manifest declares, with the media-store stand-in over the folder -Dvideos names
 * as external storage, and prints the title of each row the home list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.useStorage(new File(System.getProperty("videos")).getAbsoluteFile());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + "; the home list shows:");
        for (String title : TestSupport.texts((RecyclerView) activity.findViewById(R.id.recyclerView123), R.id.videoTitle)) {
            System.out.println("  " + title);
        }
    }
}
