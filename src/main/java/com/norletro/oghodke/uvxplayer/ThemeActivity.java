/*
 * Lets the user switch between the dark theme and the default theme, storing the choice in
 * SharedPref and restarting screens so it takes effect. The theme is chosen from the stored flag
 * before any view is inflated, and the switch is set to match before its listener is attached.
 */
package com.norletro.oghodke.uvxplayer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

public class ThemeActivity extends AppCompatActivity {

    private SwitchCompat switchCompat;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState() == true) {
            // setTheme has to run before setContentView, or the inflated views keep the theme from
            // the manifest.
            setTheme(R.style.darktheme);
        } else setTheme(R.style.AppTheme);

        setContentView(R.layout.activity_theme);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        switchCompat = findViewById(R.id.mySwitch);
        // The check is set here, before the listener exists, so opening the screen does not
        // trigger a restart.
        if(sharedPref.loadNightModeState() == true){
            switchCompat.setChecked(true);
        }

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    sharedPref.setNightModeState(true);
                    restartApp();
                } else {
                    sharedPref.setNightModeState(false);
                    restartApp();
                }
            }
        });
    }

    /**
     * A new ThemeActivity is started first and MainActivity second, so MainActivity ends on top.
     * The new ThemeActivity reads the saved flag in onCreate and applies the matching theme.
     */
    public void restartApp() {
        startActivity(new Intent(getApplicationContext(), ThemeActivity.class));
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
