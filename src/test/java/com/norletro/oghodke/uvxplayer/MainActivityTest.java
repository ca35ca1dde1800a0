/*
 * Drives the home screen against video files written into temporary storage: list order, search,
 * swipe refresh, tap to play, the long-press actions, the options menu and bottom navigation. Two
 * storage roots are used because files under /storage/emulated/0 count as phone storage and others
 * do not. The row icon and the long-press menu differ between them, with Delete and Share offered
 * on phone storage but not on the other root. Each test calls useStorage before start, since the
 * list is read while the activity is created. The provider keeps every cursor it hands out, so the
 * first test can check that all of them were closed.
 */
package com.norletro.oghodke.uvxplayer;

import static com.norletro.oghodke.uvxplayer.TestSupport.longPress;
import static com.norletro.oghodke.uvxplayer.TestSupport.pick;
import static com.norletro.oghodke.uvxplayer.TestSupport.rows;
import static com.norletro.oghodke.uvxplayer.TestSupport.texts;
import static com.norletro.oghodke.uvxplayer.TestSupport.titles;
import static com.norletro.oghodke.uvxplayer.TestSupport.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.khizar1556.mkvideoplayer.MKPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder otherStorage = new TemporaryFolder();

    @Rule
    public TemporaryFolder phoneStorage = TestSupport.phoneStorage();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView123);
    }

    private static SearchView search(MainActivity activity) {
        // Takes the first SearchView in a depth-first walk of the window, so another SearchView
        // placed earlier in the tree would be picked instead.
        return TestSupport.all(activity.getWindow().getDecorView(), SearchView.class).get(0);
    }

    private static int icon(MainActivity activity, int row) {
        ImageView icon = rows(list(activity)).get(row).findViewById(R.id.storageIcon);
        // A Drawable does not expose the resource it came from, so Robolectric's shadow is asked
        // for it.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeListShowsEveryVideoNewestFirst() throws Exception {
        File root = TestSupport.useStorage(otherStorage.getRoot());
        video(root, "Movies/older.mp4", 1_000_000L);
        // The files sit in different folders, yet they form one flat list ordered by modification
        // time, 2,000,000 before 1,000,000.
        video(root, "Camera/newer.mp4", 2_000_000L);
        MainActivity activity = start();
        assertEquals(Arrays.asList("newer.mp4", "older.mp4"), texts(list(activity), R.id.videoTitle));
        // otherStorage is not under /storage/emulated/0, so the newest row gets the SD-card icon.
        assertEquals(R.drawable.ic_sd_card, icon(activity, 0));
        // allClosed is false when no cursor was handed out at all, so this also proves that the
        // list came from a media-store query.
        assertTrue(TestSupport.QueryRecordingProvider.allClosed());
    }

    @Test
    public void searchNarrowsRowsByTitleIgnoringCaseAndSpacesAndClearingBringsAllBack() throws Exception {
        File root = TestSupport.useStorage(otherStorage.getRoot());
        video(root, "Movies/Funny CAT clip.mp4", 1_000_000L);
        video(root, "Movies/dog.mp4", 2_000_000L);
        MainActivity activity = start();
        SearchView search = search(activity);
        // " Cat " must match "Funny CAT clip.mp4" even though the case differs and spaces surround
        // the query, while "dog.mp4" holds no "cat" and drops out.
        search.setQuery(" Cat ", false);
        assertEquals(Arrays.asList("Funny CAT clip.mp4"), texts(list(activity), R.id.videoTitle));
        search.setQuery("", false);
        // An empty query brings every row back in the newest-first order.
        assertEquals(Arrays.asList("dog.mp4", "Funny CAT clip.mp4"), texts(list(activity), R.id.videoTitle));
    }

    @Test
    public void swipeToRefreshQueriesTheMediaStoreAgain() throws Exception {
        File root = TestSupport.useStorage(otherStorage.getRoot());
        video(root, "Movies/first.mp4", 1_000_000L);
        MainActivity activity = start();
        // added.mp4 is written after the activity has already queried, so it can only show up once
        // the screen is rebuilt.
        video(root, "Movies/added.mp4", 2_000_000L);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Refresh finishes this activity and starts a fresh copy. Building that started intent
        // into a new activity makes it query again, and added.mp4 (2,000,000) now lists first.
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        MainActivity refreshed = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertEquals(Arrays.asList("added.mp4", "first.mp4"), texts(list(refreshed), R.id.videoTitle));
    }

    @Test
    public void tapPlaysTheRowsPathWithItsTitle() throws Exception {
        File video = video(TestSupport.useStorage(otherStorage.getRoot()), "Movies/trip.mp4", 1_000_000L);
        MainActivity activity = start();
        rows(list(activity)).get(0).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(MKPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(video.getPath(), played.getStringExtra(MKPlayerActivity.EXTRA_URL));
        // The tap passes both the row's path and its title to the player.
        assertEquals("trip.mp4", played.getStringExtra(MKPlayerActivity.EXTRA_TITLE));
    }

    @Test
    public void copyUrlIsAllThatOtherStorageOffersAndPutsThePathOnTheClipboard() throws Exception {
        File video = video(TestSupport.useStorage(otherStorage.getRoot()), "Movies/trip.mp4", 1_000_000L);
        MainActivity activity = start();
        // On this storage the menu holds the single item Copy URL, and id 121 picks it.
        assertEquals(Arrays.asList("Copy URL"), titles(longPress(rows(list(activity)).get(0))));
        pick(121);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the plain file path, not a content URI.
        assertEquals(video.getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The confirmation is a snackbar, read through its text view inside the activity.
        assertEquals("URL Copied..", TestSupport.snackbar(activity));
    }

    @Test
    public void deleteOnPhoneStorageDeletesTheFileAndItsRow() throws Exception {
        File root = TestSupport.useStorage(phoneStorage.getRoot());
        File gone = video(root, "Movies/gone.mp4", 2_000_000L);
        video(root, "Movies/kept.mp4", 1_000_000L);
        MainActivity activity = start();
        // gone.mp4 lies under /storage/emulated/0 and is the newer file, so row 0 shows the phone
        // icon.
        assertEquals(R.drawable.ic_phone_android, icon(activity, 0));
        // On phone storage the menu offers three items in this order.
        assertEquals(Arrays.asList("Copy URL", "Delete", "Share"), titles(longPress(rows(list(activity)).get(0))));
        // Id 122 is Delete. The file must leave the disk and its row must leave the list.
        pick(122);
        assertFalse(gone.exists());
        assertEquals(Arrays.asList("kept.mp4"), texts(list(activity), R.id.videoTitle));
        assertEquals("Video Deleted", TestSupport.snackbar(activity));
        // A search afterwards starts from the list without the deleted video.
        search(activity).setQuery(".mp4", false);
        assertEquals(Arrays.asList("kept.mp4"), texts(list(activity), R.id.videoTitle));
    }

    @Test
    public void deleteOfAFileAlreadyGoneLeavesTheList() throws Exception {
        File gone = video(TestSupport.useStorage(phoneStorage.getRoot()), "Movies/gone.mp4", 1_000_000L);
        MainActivity activity = start();
        // The file disappears after the list was built, so its row is still there when Delete is
        // picked.
        gone.delete();
        longPress(rows(list(activity)).get(0));
        pick(122);
        assertEquals(Arrays.asList("gone.mp4"), texts(list(activity), R.id.videoTitle));
        // A missing file shows a toast instead of the snackbar and keeps its row. snackbar
        // returning null proves that no success message appeared.
        assertEquals("File Does Not Exists!", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.snackbar(activity));
    }

    @Test
    public void shareSendsTheFilesContentUriToAChooser() throws Exception {
        video(TestSupport.useStorage(phoneStorage.getRoot()), "Movies/trip.mp4", 1_000_000L);
        MainActivity activity = start();
        longPress(rows(list(activity)).get(0));
        // Id 123 is Share, and the content URI carries the path relative to the storage root.
        pick(123);
        assertEquals("content://com.norletro.oghodke.uvxplayer.provider/external_files/Movies/trip.mp4", TestSupport.shared(activity).toString());
    }

    @Test
    public void optionsMenuOpensSettingsAboutAndTheStore() {
        TestSupport.useStorage(otherStorage.getRoot());
        MainActivity activity = start();
        // Each menu click starts a screen, and opened pops it before the next click, so each check
        // sees only its own start.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(ThemeActivity.class.getName(), TestSupport.opened(activity));
        shadowOf(activity).clickMenuItem(R.id.aboutUs);
        assertEquals(AboutActivity.class.getName(), TestSupport.opened(activity));
        shadowOf(activity).clickMenuItem(R.id.get_pro);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store item opens a view intent on a fixed listing address.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.player.pro", store.getDataString());
    }

    @Test
    public void bottomNavigationOpensFoldersAndUrlPlayAndHomeStays() {
        TestSupport.useStorage(otherStorage.getRoot());
        MainActivity activity = start();
        assertEquals(FileBrowserActivity.class.getName(), TestSupport.navigate(activity, R.id.Folders));
        assertEquals(PlayFromUrlActivity.class.getName(), TestSupport.navigate(activity, R.id.URLplay));
        // Home is the current tab, so selecting it again starts nothing.
        assertNull(TestSupport.navigate(activity, R.id.Home));
    }
}
