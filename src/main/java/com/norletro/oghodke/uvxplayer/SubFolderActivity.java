/*
 * Lists the videos that the MediaStore index holds under one folder of primary external storage,
 * named by the folderName intent extra, and offers a share action for each. onCreate builds the
 * folder path and hands it to the query. The query fills a list of SubFolderModel rows and then
 * attaches a SubFolderAdapter over that same list. A long press in the adapter opens a context
 * menu, and its Share item comes back to onContextItemSelected with the row position as its group
 * id.
 */
package com.norletro.oghodke.uvxplayer;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.oghodke.uvxplayer.Model.SubFolderModel;

import java.io.File;
import java.util.ArrayList;

public class SubFolderActivity extends AppCompatActivity {

    RecyclerView mSubFolderRecycleView;
    ArrayList<SubFolderModel> mSubArrayList;
    SubFolderAdapter mSubFolderAdapter;
    TextView mTextPath;
    File file;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_folder);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSubFolderRecycleView = findViewById(R.id.subFolderRecycleView);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mSubFolderRecycleView.setLayoutManager(linearLayoutManager);
        mSubArrayList = new ArrayList<>();

        String folderName = getIntent().getStringExtra("folderName");
        mTextPath = findViewById(R.id.textPath);

        // Example: if the storage root is /storage/emulated/0 and folderName is "Movies", this
        // gives "/storage/emulated/0/Movies", and the label below reads "Internal Storage/Movies".
        String folderPath = Environment.getExternalStorageDirectory().toString() +"/"+folderName;

        file = new File(folderPath);
        mTextPath.setText("Internal Storage/" + folderName);

        fetchVideosFromFolder(folderPath);


    }

    private void fetchVideosFromFolder(String folderPath){
        Uri uri;
        Cursor cursor;

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // LIKE with "%.../%" matches the folder anywhere in the path. That includes videos in its
        // subfolders, but not in sibling folders with a longer name, such as "Movies2". Rows are
        // sorted newest DATE_TAKEN first.
        cursor = getApplicationContext().getContentResolver().query(uri,
                new String[] {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATA,
                },
                MediaStore.Video.Media.DATA + " like?",
                new String[] {"%"+folderPath+"/%"},
                MediaStore.Video.Media.DATE_TAKEN +" DESC");

        // DATA is requested twice in the projection, and the data and thumb indexes both resolve
        // to it, so each row's thumbnail is the video file's own path, which the adapter loads
        // with Glide.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int column_index_size = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        int column_index_thumb = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

        while(cursor.moveToNext()){

            String absolutePathOfVideo = cursor.getString(column_index_data);
            String nameofVideo = cursor.getString(column_index_name);
            String sizeOfVideo = cursor.getString(column_index_size);

            SubFolderModel subFolderModel = new SubFolderModel();

            subFolderModel.setStr_title(nameofVideo);
            subFolderModel.setStr_path(absolutePathOfVideo);
            subFolderModel.setStr_thumb(cursor.getString(column_index_thumb));
            mSubArrayList.add(subFolderModel);
        }
        // The cursor can be closed before the adapter is built because the models already hold
        // plain strings copied out of it.
        cursor.close();

        // The adapter gets the same list object, so it shows exactly the rows the loop added; only
        // videos present in the MediaStore index appear.
        mSubFolderAdapter = new SubFolderAdapter(this, mSubArrayList,this);
        mSubFolderRecycleView.setAdapter(mSubFolderAdapter);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 121 is the Share item added by SubFolderAdapter; its group id is the row position,
            // which getURL turns back into a file path.
            case 121:
                //share the selected video
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The read grant lets the app picked in the chooser open the content URI, which it
                // could not read through this app's file path.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String path = mSubFolderAdapter.getURL(item.getGroupId());
                File file = new File(path);
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for that provider authority.
                Uri fileUri = FileProvider.getUriForFile(
                        this,
                        getApplicationContext().getPackageName() + ".provider", //(use your app signature + ".provider" )
                        file);
                intent.setDataAndType(fileUri, "video/*");
                intent.putExtra(Intent.EXTRA_STREAM,fileUri);
                startActivity(Intent.createChooser(intent,"Send To"));
        }
        // Every item, Share included, goes on to the default handling, whose result is returned.
        return super.onContextItemSelected(item);
    }
}
