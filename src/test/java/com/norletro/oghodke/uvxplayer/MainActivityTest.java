package com.norletro.oghodke.uvxplayer;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void homeListShowsEveryVideoNewestFirst() throws Exception {
        File root = Storage.use(temp.getRoot());
        Storage.video(root, "Movies/older.mp4", 1_000_000L);
        Storage.video(root, "Camera/newer.mp4", 2_000_000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView123);
        assertEquals(Arrays.asList("newer.mp4", "older.mp4"), Storage.texts(list, R.id.videoTitle));
    }
}
