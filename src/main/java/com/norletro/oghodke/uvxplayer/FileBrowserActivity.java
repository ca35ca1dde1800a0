/*
 * Scans the top level of external storage for folders that directly hold .mp4 files and lists each
 * one with its video count. onCreate runs the whole scan on the main thread before creating the
 * adapter, so the list stays fixed until the activity is created again. Tapping a row goes through
 * FolderAdapter to the sub-folder screen. The bottom navigation leads to the home and URL play
 * screens and marks Folders as the current tab.
 */
package com.norletro.oghodke.uvxplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norletro.oghodke.uvxplayer.Model.FolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FileBrowserActivity extends AppCompatActivity {

    RecyclerView mFolderRecycleView;
    File file;
    String paths;
    LinearLayoutManager layoutManager;
    ArrayList<FolderModel> mFolders;
    FolderAdapter mFolderAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setSelectedItemId(R.id.Folders);
        // Returning true marks the tapped tab as selected. The Folders case does nothing more
        // because this screen is that tab, and overridePendingTransition(0, 0) removes the switch
        // animation.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){
                    case R.id.URLplay:
                        startActivity(new Intent(getApplicationContext(), PlayFromUrlActivity.class));
                        overridePendingTransition(0,0);
                        return true;
                    case R.id.Home:
                        startActivity(new Intent(getApplicationContext(),MainActivity.class));
                        overridePendingTransition(0,0);
                        return true;
                    case R.id.Folders:
                        return true;

                }
                return false;

            }
        });
        mFolderRecycleView = findViewById(R.id.folderRecycleView);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        mFolderRecycleView.setLayoutManager(layoutManager);
        mFolders = new ArrayList<FolderModel>();

        String filePath  = Environment.getExternalStorageDirectory().toString();
        file = new File(filePath);
        // listFiles gives null when the path is not a readable directory, which is why the loop is
        // guarded.
        File []listOfFile = file.listFiles();
        // Lists each top-level folder that directly contains at least one .mp4 file
        if (listOfFile != null) {
            for (int i = 0; i < listOfFile.length; i++) {
                File folder = new File(file,listOfFile[i].getName());
                // Plain files in the storage root also reach this point, but listFiles returns
                // null for them, so they are skipped.
                File []folderFiles =folder.listFiles();

                if (folderFiles != null){
                    // The count covers the folder's .mp4 files alone.
                    int videoCount = 0;
                    for (int j = 0;j<folderFiles.length;j++){
                        // Lower-casing makes the match case-insensitive. For a folder holding
                        // a.MP4, b.mp4 and c.mkv the count is 2, and nested subfolders are not
                        // searched.
                        if (folderFiles[j].getName().toLowerCase(Locale.getDefault()).endsWith(".mp4")){
                            videoCount++;
                        }//Inner if
                    }//Inner for
                    if (videoCount > 0){
                        FolderModel folderModel = new FolderModel();
                        folderModel.setStr_folder_name(listOfFile[i].getName());
                        // The count is stored as text, and FolderAdapter shows it followed by "
                        // videos".
                        folderModel.setItem_count(String.valueOf(videoCount));
                        mFolders.add(folderModel);
                    }
                }//if
            }
        }

        // This activity serves both as the context for inflating rows and as the activity that
        // starts the next screen.
        mFolderAdapter = new FolderAdapter(this,mFolders,this);
        mFolderRecycleView.setAdapter(mFolderAdapter);

    }

}
