/*
 * Covers the URL player, the video player's lifecycle, the theme switch and the About screen. A
 * typed URL goes from PlayFromUrlActivity to VideoActivity, which must play it fullscreen with the
 * screen kept on. Pause, resume, rotation, back and destroy are each checked through the state
 * Robolectric records on the window's VideoView. The theme test flips the switch twice in one run,
 * and the second flip expects the switch already on. It therefore relies on the first flip's
 * choice staying saved.
 */
package com.norletro.oghodke.uvxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayThemeAboutTest {

    /**
     * The space is kept on purpose: the VideoView must receive exactly this string.
     */
    private static final String URL = "https://videos.example/clip one.mp4";

    @Test
    public void playFromUrlHandsTheTypedUrlToTheFullscreenPlayer() {
        PlayFromUrlActivity activity = Robolectric.buildActivity(PlayFromUrlActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtPasteUrl)).setText(URL);
        activity.findViewById(R.id.btnUrlPlay).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());

        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, opened).setup().get();
        int flags = player.getWindow().getAttributes().flags;
        // Masking each flag tests it on its own, whatever other flags the window carries.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        VideoView video = TestSupport.all(player.getWindow().getDecorView(), VideoView.class).get(0);
        assertEquals(URL, shadowOf(video).getVideoURIString());
        // START means that start() was the last call made on the VideoView.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void playerGetsPauseResumeConfigurationBackAndDestroy() {
        // The player is started directly with the extras it reads, and the shown title proves that
        // "videoTitle" is used.
        Intent intent = new Intent().putExtra("videoUrl", URL).putExtra("videoTitle", "Clip");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity player = controller.get();
        VideoView video = TestSupport.all(player.getWindow().getDecorView(), VideoView.class).get(0);
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        RuntimeEnvironment.setQualifiers("+land");
        // setQualifiers only changes the resources. Passing a copy of the new configuration to
        // configurationChange delivers it to the activity as a rotation would.
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // The title is the first TextView met in a depth-first walk of the window.
        TextView title = TestSupport.all(player.getWindow().getDecorView(), TextView.class).get(0);
        assertEquals("Clip", title.getText().toString());
        assertEquals(View.GONE, title.getVisibility());
        // Back in landscape is the player's: it turns the screen back, and the screen stays open.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        // The player only requests portrait. The test does not rotate by itself, so the qualifiers
        // are switched by hand next.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertEquals(View.VISIBLE, title.getVisibility());
        // Back in portrait is not consumed, so the activity finishes.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.destroy();
        // STOP shows that destroy reached stopPlayback on the VideoView.
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void playFromUrlNavigationOpensHomeAndFoldersAndUrlPlayStays() {
        PlayFromUrlActivity activity = Robolectric.buildActivity(PlayFromUrlActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), TestSupport.navigate(activity, R.id.Home));
        assertEquals(FileBrowserActivity.class.getName(), TestSupport.navigate(activity, R.id.Folders));
        assertNull(TestSupport.navigate(activity, R.id.URLplay));
    }

    /** Turns the theme switch over; the screen restarts the app, and its finished screen goes. */
    private static void flipThemeSwitch(boolean expectedBefore) {
        // expectedBefore is both the switch state and the darkness expected before the flip.
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        ThemeActivity activity = controller.get();
        SwitchCompat nightMode = activity.findViewById(R.id.mySwitch);
        assertEquals(expectedBefore, nightMode.isChecked());
        // The screen itself is drawn in the saved theme: dark when night mode is on.
        int background = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        // A luminance below 0.5 counts as dark, so night mode must give a dark window background
        // and day mode a light one.
        assertEquals(expectedBefore, Color.luminance(background) < 0.5f);
        nightMode.setChecked(!expectedBefore);
        // Flipping the switch alone must save the choice and restart, finishing the theme screen
        // at once.
        assertTrue(activity.isFinishing());
        // The newest start comes first.
        assertEquals(MainActivity.class.getName(), TestSupport.opened(activity));
        assertEquals(ThemeActivity.class.getName(), TestSupport.opened(activity));
        // The finished screen is taken down fully so it does not linger into the next flip.
        controller.pause().stop().destroy();
    }

    private static int theme(MainActivity activity) {
        // getThemeResId is not public, so it is called by reflection to read the style the
        // activity applied.
        return ReflectionHelpers.callInstanceMethod(activity, "getThemeResId");
    }

    @Test
    public void themeSwitchStoresNightModeAndRestartsTheAppInItAndBack() {
        flipThemeSwitch(false);
        // A new SharedPref reads the stored flag back, proving that the switch persisted it.
        assertTrue(new SharedPref(RuntimeEnvironment.getApplication()).loadNightModeState());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(R.style.darktheme, theme(home.get()));
        // AppCompatDelegate's default night mode applies to the whole process, so it must follow
        // the stored choice after the restart.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        home.pause().stop().destroy();

        flipThemeSwitch(true);
        // The second flip turns night mode off, so a new home screen uses the light theme again.
        assertEquals(R.style.AppTheme, theme(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aboutShowsTheAppAndItsLinksAndTheCopyrightLineOpensItsLink() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View page = activity.getWindow().getDecorView();
        String copyright = "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " UVX Player";
        List<String> texts = new ArrayList<>();
        View copyrightLine = null;
        for (TextView view : TestSupport.all(page, TextView.class)) {
            texts.add(view.getText().toString());
            if (view.getText().toString().equals(copyright)) {
                // The click is handled on the line's parent, so the parent is kept for the click
                // below.
                copyrightLine = (View) view.getParent();
            }
        }
        assertTrue(texts.toString(), texts.containsAll(List.of(activity.getString(R.string.app_description),
                "Version 15.1", "Connect with us", "UVX Player Pro", copyright)));

        copyrightLine.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://drive.google.com/file/d/EXAMPLE_FILE_ID/view?usp=sharing", link.getDataString());
    }
}
