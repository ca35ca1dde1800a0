package com.norletro.oghodke.uvxplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The false constructor argument and isRTL(false) keep a left-to-right layout. create()
        // must come last because it turns the collected entries into the single View given to
        // setContentView.
        View aboutPage = new AboutPage(this, false)
                .isRTL(false)
                .setDescription(getString(R.string.app_description))
                .setImage(R.drawable.uvxlogo)
                .addPlayStore("com.example.player.pro", "UVX Player Pro")
                .addItem(new Element().setTitle("Version 15.1"))
                .addGroup("Connect with us")
                .addEmail("contact@videoapps.example")
                .addWebsite("http://videoapps.example/")
                .addFacebook("Example-Player-000000000000000")
                .addPlayStore("com.example.player")
                .addInstagram("exampleplayer")
                .addItem(getCopyRightsElement())
                .create();
        setContentView(aboutPage);
    }


    Element getCopyRightsElement() {
        Element copyRightsElement = new Element();
        // The copy_right resource's format placeholder is filled with the current calendar year,
        // so the notice follows the device date without edits.
        final String copyrights = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR));
        copyRightsElement.setTitle(copyrights);
        copyRightsElement.setIconDrawable(R.drawable.about_icon_copy_right);
        copyRightsElement.setAutoApplyIconTint(true);
        copyRightsElement.setIconTint(R.color.about_item_icon_color);
        // The night tint uses the platform white so the icon stays visible on a dark background
        // while auto tint is on.
        copyRightsElement.setIconNightTint(android.R.color.white);
        copyRightsElement.setGravity(Gravity.CENTER);
        copyRightsElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hands a fixed web link to whichever app handles ACTION_VIEW.
                Uri openUrl = Uri.parse("https://drive.google.com/file/d/EXAMPLE_FILE_ID/view?usp=sharing");
                Intent intent = new Intent(Intent.ACTION_VIEW,openUrl);
                startActivity(intent);
            }
        });
        return copyRightsElement;
    }
}
