/*
 * Stand-in for Android's media provider, which the phone supplies and Robolectric lacks. It answers
 * queries on MediaStore.Video.Media.EXTERNAL_CONTENT_URI from the video files under external
 * storage, scanned anew for each query into an in-memory SQLite table, with the query's projection,
 * selection, arguments and sort order. Register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " bucket_display_name TEXT, _size INTEGER, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        db.delete("video", null, null);
        scan(Environment.getExternalStorageDirectory());
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Adds every video file below dir; the file's last change stands for the date it was taken. */
    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(mp4|mkv|3gp|webm)")) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, dir.getName());
                values.put(MediaStore.Video.Media.SIZE, file.length());
                values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
                db.insert("video", null, values);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
