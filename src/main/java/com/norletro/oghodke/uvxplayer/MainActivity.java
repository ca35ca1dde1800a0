/*
 * Lists every video the media store reports, newest first, and serves as the app's home tab.
 * onCreate applies the saved day or night theme, wires the bottom navigation, and queries the
 * videos into VideoModel objects for MyAdapter. After that, the search box, swipe refresh,
 * lifecycle callbacks and the row context menu all act on that adapter. Because the adapter only
 * exists once fetchVideosFromGallery has run, those callbacks depend on onCreate having finished.
 */
package com.norletro.oghodke.uvxplayer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.norletro.oghodke.uvxplayer.Model.VideoModel;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity {

    ArrayList<VideoModel> arrayListVideo;
    RecyclerView recyclerView;
    MyAdapter myAdapter;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPref sharedPref;
    Context context;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        sharedPref = new SharedPref(this);
        // The theme has to be set before setContentView, because inflated views take their colours
        // from the theme active at that moment. setDefaultNightMode applies the same choice to
        // AppCompat's night resources.
        if (sharedPref.loadNightModeState()==true){
            setTheme(R.style.darktheme);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            setTheme(R.style.AppTheme);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
        setContentView(R.layout.activity_main);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setSelectedItemId(R.id.Home);
        // The tabs are wired the same way as on the folder screen, with Home as the current tab.
        // Selecting Home again does nothing, and the other tabs open their screens with no
        // transition animation.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.URLplay:
                        startActivity(new Intent(getApplicationContext(), PlayFromUrlActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.Home:
                        return true;
                    case R.id.Folders:
                        startActivity(new Intent(getApplicationContext(), FileBrowserActivity.class));
                        overridePendingTransition(0, 0);
                        return true;


                }
                return false;

            }
        });

        layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView = findViewById(R.id.recyclerView123);
        arrayListVideo = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);


        fetchVideosFromGallery();


        //SwipeLayout Refresh


        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull to refresh finishes this instance and starts it again with the same intent, so a
        // new onCreate runs the media store query again. The next two calls act on the closing
        // instance's adapter and spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                finish();
                startActivity(getIntent());
                myAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen only redraws rows from the existing list; the media store is
        // not queried again.
        myAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myAdapter.notifyDataSetChanged();

    }

    // FUNCTION TO Fetch videos from Gallery

    private void fetchVideosFromGallery() {
        //Columns to display
        Uri collection;
        String[] projection = new String[]
                {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATA

                };

        collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = getApplicationContext().getContentResolver().query(collection,
                projection,
                null,
                null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC"
        );


        // getColumnIndexOrThrow throws IllegalArgumentException for a column absent from the
        // projection, so every column read here must appear in the projection array above.
        int columnIndexPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int columnIndexTitle = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int columnSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        // The thumbnail comes from the same DATA column as the path, so each model gets its file
        // path in both fields.
        int columnThumb = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);


        while (cursor.moveToNext()) {


            //Getting values from every column
            String strPath = cursor.getString(columnIndexPath);
            String strTitle = cursor.getString(columnIndexTitle);
            // SIZE is read as text holding the byte count, for example "1048576" for a 1 MiB file.
            String strSize = cursor.getString(columnSize);
            VideoModel videoModel = new VideoModel();
            videoModel.setBoolean_selected(false);
            videoModel.setStr_title(strTitle);
            videoModel.setStr_size(strSize);
            videoModel.setStr_path(strPath);
            videoModel.setStr_thumb(cursor.getString(columnThumb));
            arrayListVideo.add(videoModel);


        }
        cursor.close();

        // The adapter is built only after the list is complete. It receives the application
        // context and this activity.
        myAdapter = new MyAdapter(getApplicationContext(), arrayListVideo, this);
        myAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(myAdapter);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.video_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Each change in the search text is passed to the adapter's filter, so the list narrows as
        // the user types. Returning false on submit leaves SearchView to its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                myAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // These are separate checks. The settings and about items start their screens and then
        // still reach the superclass call, while the pro item returns true on its own.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, ThemeActivity.class));
        }
        if (item.getItemId() == R.id.aboutUs) {
            startActivity(new Intent(this, AboutActivity.class));
        }
        if (item.getItemId()==R.id.get_pro)
        {
            Uri url = Uri.parse("https://play.google.com/store/apps/details?id=com.example.player.pro");
            startActivity(new Intent(Intent.ACTION_VIEW,url));
            return true;


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu item's group id is used as the adapter position of the pressed row, and the
        // item id selects the action. 122 deletes the video, 121 copies its URL and 123 shares the
        // file.
        switch (item.getItemId()) {
            case 122:

                // The row is taken off the screen and the message shown only when removeItem
                // reports success. Either way, the event is consumed.
                if (myAdapter.removeItem(item.getGroupId())) {
                    myAdapter.notifyItemRemoved(item.getGroupId());
                    displayMessage("Video Deleted");
                }
                return true;
            case 121:
                String url = myAdapter.getURL(item.getGroupId());
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("URL", url);
                clipboard.setPrimaryClip(clip);
                displayMessage("URL Copied..");
                return true;
            case 123:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // The read grant lets the chosen app open the content URI. setFlags replaces any
                // flags the intent already had.
                sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String pathURL = myAdapter.getURL(item.getGroupId());
                File newFilePath = new File(pathURL);
                // The authority, the package name plus ".provider", has to match a FileProvider
                // declared for this app. getUriForFile throws IllegalArgumentException for a file
                // outside that provider's configured paths.
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", newFilePath);
                sharingIntent.setDataAndType(uri, "video/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sharingIntent, "Send To"));

            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * Messages appear as a short Snackbar anchored to the rootView layout.
     */
    private void displayMessage(String toastString) {
        Snackbar.make(findViewById(R.id.rootView), toastString, Snackbar.LENGTH_SHORT).show();
    }

}
