/*
 * Runs the whole app once in Robolectric as a user would, and prints what the main screen shows
 * instead of asserting it. It starts a local server for remote config and feedback, points the app
 * settings at it and binds BeatService by hand. It then accepts the consent dialog on the index
 * screen and follows the intent it starts into MainActivity. Last, it prints the tab titles and
 * the metronome's BPM, beats per bar and note value.
 */
package com.lanbenia.jiepaiqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.AppSettings;
import app.ui.ads.ViewIds;
import app.ui.binding.FragmentBeatBinding;
import app.metronome.MetronomeFragment;

import com.google.android.material.tabs.TabLayout;
import com.lanbenia.jiepaiqi.main.BeatService;
import com.lanbenia.jiepaiqi.main.MainActivity;

import companyserver.CompanyServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app in its host, Robolectric: opens it as a user does, accepts the consent and prints the
 * main screen. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        File dir = Files.createTempDirectory("company").toFile();
        CompanyServer server = new CompanyServer(0, dir, new File(dir, "reports.txt"));
        server.start();
        // Both URLs are set before any activity is built below, so the app's first requests go to
        // this server.
        AppSettings.getInstance().configUrl = server.baseUrl() + "ad_conf";
        AppSettings.getInstance().feedbackUrl = server.baseUrl();

        // Robolectric creates no bound service by itself: hand it BeatService's binder.
        Application app = RuntimeEnvironment.getApplication();
        // onBind(null) supplies the binder; registering it for BeatService's component lets the
        // app's bind calls connect.
        BeatService service = Robolectric.setupService(BeatService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BeatService.class), service.onBind(null));

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        DialogFragment consent = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("consent");
        consent.requireView().findViewById(ViewIds.confirmButton).performClick();
        // Accepting consent only starts the next activity; MainActivity is built here from that
        // started intent.
        Intent next = shadowOf(index).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs pending main-looper work so the tabs and metronome values are in place before they
        // are read.
        ShadowLooper.idleMainLooper();

        TabLayout tabs = main.binding.tabLayout;
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.textview)).getText()).append(' ');
        }
        // The first fragment in the manager is taken as the metronome page.
        FragmentBeatBinding beat = ((MetronomeFragment) main.getSupportFragmentManager().getFragments().get(0)).binding;
        System.out.println("tabs: " + titles.toString().trim());
        System.out.println("bpm: " + beat.bpmText.getText() + ", beats per bar: " + beat.beatNumText.getText()
                + ", note: " + beat.noteNumText.getText());
        server.stop();
    }
}
