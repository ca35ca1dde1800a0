/*
 * Checks the folder screens against files written into temporary external storage. The folder list
 * keeps only top-level folders that directly hold .mp4 files, matched in any letter case, each
 * with a video count. Tapping a folder opens its own screen, which shows its path and lists its
 * videos newest first. Tapping a video plays it, and the share action sends it through a content
 * URI. Each test calls useStorage before building an activity, so the media-store provider and
 * FileProvider answer from that test's folder.
 */
package com.norletro.oghodke.uvxplayer;

import static com.norletro.oghodke.uvxplayer.TestSupport.longPress;
import static com.norletro.oghodke.uvxplayer.TestSupport.pick;
import static com.norletro.oghodke.uvxplayer.TestSupport.rows;
import static com.norletro.oghodke.uvxplayer.TestSupport.texts;
import static com.norletro.oghodke.uvxplayer.TestSupport.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.khizar1556.mkvideoplayer.MKPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * The sub-folder screen takes the folder to list from the "folderName" extra, the same key the
     * folder-list tap must send, as the first test checks.
     */
    private static SubFolderActivity openFolder(String name) {
        Intent intent = new Intent().putExtra("folderName", name);
        return Robolectric.buildActivity(SubFolderActivity.class, intent).setup().get();
    }

    private static RecyclerView videos(SubFolderActivity activity) {
        return activity.findViewById(R.id.subFolderRecycleView);
    }

    @Test
    public void foldersListsEachTopFolderThatHoldsAnMp4OnceWithItsVideoCount() throws Exception {
        // Of these six files only Movies qualifies, with two videos because b.MP4 counts and
        // notes.txt does not. Music holds no mp4, Deep's video sits one level down, and top.mp4
        // has no folder.
        File root = TestSupport.useStorage(storage.getRoot());
        video(root, "Movies/a.mp4", 1L);
        video(root, "Movies/b.MP4", 1L);
        video(root, "Movies/notes.txt", 1L);
        video(root, "Music/song.mp3", 1L);
        video(root, "Deep/inner/c.mp4", 1L);
        video(root, "top.mp4", 1L);
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class).setup().get();
        RecyclerView folders = activity.findViewById(R.id.folderRecycleView);
        assertEquals(Arrays.asList("Movies"), texts(folders, R.id.folderName));
        // The count text is the number followed by a word, "2 videos" here.
        assertEquals(Arrays.asList("2 videos"), texts(folders, R.id.itemCount));

        rows(folders).get(0).performClick();
        // getNextStartedActivity hands back the intent the tap started, so the target class and
        // its folder extra can be read.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubFolderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Movies", opened.getStringExtra("folderName"));
    }

    @Test
    public void subFolderShowsItsPathAndItsVideosNewestFirstAndATapPlaysOne() throws Exception {
        File root = TestSupport.useStorage(storage.getRoot());
        // setLastModified takes milliseconds since the epoch, so newer.mp4 (2,000,000) lists
        // before older.mp4 (1,000,000). Movies2 holds the newest file of all yet must not show, so
        // the folder is matched on its whole name, not as a prefix.
        File older = video(root, "Movies/older.mp4", 1_000_000L);
        video(root, "Movies/newer.mp4", 2_000_000L);
        video(root, "Movies2/elsewhere.mp4", 3_000_000L);
        SubFolderActivity activity = openFolder("Movies");
        // The path line joins the fixed "Internal Storage" label and the folder name with a slash.
        assertEquals("Internal Storage/Movies", ((TextView) activity.findViewById(R.id.textPath)).getText().toString());
        assertEquals(Arrays.asList("newer.mp4", "older.mp4"), texts(videos(activity), R.id.subFolderName));

        // Row 1 is older.mp4 because of the newest-first order, so the played path shows that a
        // tap maps the row position to the right file.
        rows(videos(activity)).get(1).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(MKPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(older.getPath(), played.getStringExtra(MKPlayerActivity.EXTRA_URL));
    }

    @Test
    public void subFolderShareSendsTheFilesContentUriToAChooser() throws Exception {
        video(TestSupport.useStorage(storage.getRoot()), "Movies/trip.mp4", 1_000_000L);
        SubFolderActivity activity = openFolder("Movies");
        longPress(rows(videos(activity)).get(0));
        // On this screen, item 121 must end in a share chooser, whereas on the home list the same
        // id copies the path.
        pick(121);
        // The URI is the app's provider authority, then the external_files root, then the path
        // relative to the storage root. useStorage cleared FileProvider's cache, so this test's
        // root applies rather than an earlier test's.
        assertEquals("content://com.norletro.oghodke.uvxplayer.provider/external_files/Movies/trip.mp4", TestSupport.shared(activity).toString());
    }

    @Test
    public void foldersNavigationOpensHomeAndUrlPlayFoldersStaysAndUpGoesBack() {
        TestSupport.useStorage(storage.getRoot());
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class).setup().get();
        // Selecting another tab starts that screen, and opened pops its class name.
        assertEquals(MainActivity.class.getName(), TestSupport.navigate(activity, R.id.Home));
        assertEquals(PlayFromUrlActivity.class.getName(), TestSupport.navigate(activity, R.id.URLplay));
        // Folders is the current tab, so selecting it starts nothing and opened returns null.
        assertNull(TestSupport.navigate(activity, R.id.Folders));

        // Up is handled, and leads to the parent that the manifest names.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // clickMenuItem returning true only shows that Up was handled, so the destination is read
        // from NavUtils instead of from a started intent.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(activity));
    }
}
