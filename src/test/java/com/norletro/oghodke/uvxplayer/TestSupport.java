package com.norletro.oghodke.uvxplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mediastore.MediaStoreProvider;

/** Storage with videos for the media-store stand-in, and what a user does on the app's screens. */
final class TestSupport {

    /** A fresh folder under the phone's own storage, whose paths the app tells from an SD card's. */
    static TemporaryFolder phoneStorage() {
        File phone = new File("/storage/emulated/0");
        phone.mkdirs();
        return new TemporaryFolder(phone);
    }

    /** Makes root external storage, with the media-store stand-in answering from it. */
    static File useStorage(File root) {
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // FileProvider keeps the roots it resolved once for the whole process.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        QueryRecordingProvider.cursors.clear();
        Robolectric.setupContentProvider(QueryRecordingProvider.class, MediaStore.AUTHORITY);
        return root;
    }

    /** The media-store stand-in, keeping each cursor that it hands out. */
    public static class QueryRecordingProvider extends MediaStoreProvider {
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }

        /** Whether every cursor handed out was queried and closed again. */
        static boolean allClosed() {
            for (Cursor cursor : cursors) {
                if (!cursor.isClosed()) {
                    return false;
                }
            }
            return !cursors.isEmpty();
        }
    }

    /** Writes a small video file, last changed at the given time. */
    static File video(File dir, String name, long time) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[16]);
        file.setLastModified(time);
        return file;
    }

    /** Lays the list out at full height and returns its rows, top to bottom. */
    static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Long-presses the row and returns the context menu it opens, in the order shown. */
    static List<MenuItem> longPress(View row) {
        row.performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            items.add((MenuItem) menu.getAdapter().getItem(i));
        }
        return items;
    }

    /** Picks the item from the context menu that is open. */
    static void pick(int itemId) {
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> titles(List<MenuItem> menu) {
        List<String> titles = new ArrayList<>();
        for (MenuItem item : menu) {
            titles.add(item.getTitle().toString());
        }
        return titles;
    }

    static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The views of the given class in the tree under root, depth first. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The screen that the activity started last, or null. */
    static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Selects the item of the activity's bottom navigation; returns the screen that it opened. */
    static String navigate(Activity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        return opened(activity);
    }

    /** The file that the "Send To" chooser, started last, offers. */
    static Uri shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send To", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
