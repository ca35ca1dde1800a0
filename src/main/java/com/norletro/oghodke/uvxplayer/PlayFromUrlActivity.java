/*
 * Screen where the user pastes a video address and hands it to VideoActivity, with a bottom
 * navigation bar for switching screens. The bar starts with its own URL entry selected. The Home
 * and Folders entries launch their screens without a transition animation, while choosing the URL
 * entry again does nothing but keep it selected.
 */
package com.norletro.oghodke.uvxplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class PlayFromUrlActivity extends AppCompatActivity {

    EditText edtPasteUrl;
    Button btnPlayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_from_url);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setSelectedItemId(R.id.URLplay);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                switch(menuItem.getItemId()){
                    case R.id.Home:{
                        // Passing 0,0 to overridePendingTransition right after starting the screen
                        // turns off the enter and exit animations, so switching tabs looks
                        // instant.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        overridePendingTransition(0,0);
                        return true;
                    }
                    case R.id.URLplay:{
                        return true;
                    }
                    case R.id.Folders:{
                        startActivity(new Intent(getApplicationContext(), FileBrowserActivity.class));
                        overridePendingTransition(0,0);
                        return true;
                    }
                }
                // Returning false for an item not listed above leaves the bar's selection
                // unchanged.
                return false;
            }
        });

        edtPasteUrl = findViewById(R.id.edtPasteUrl);

        btnPlayUrl = findViewById(R.id.btnUrlPlay);
        btnPlayUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(PlayFromUrlActivity.this, VideoActivity.class);
                // The text goes in unchecked under the key VideoActivity reads in onCreate; an
                // empty field sends an empty string.
                intent.putExtra("videoUrl", edtPasteUrl.getText().toString());
                startActivity(intent);
            }
        });
    }
}
