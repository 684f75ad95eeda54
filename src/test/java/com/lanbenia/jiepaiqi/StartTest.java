/*
 * Checks the first-run consent gate and the remote config fetch. IndexActivity shows a "consent"
 * dialog while the "first_install_versioncode" preference is not true. Accepting sets the
 * preference and starts MainActivity; declining finishes without starting anything. The config
 * tests either place a JSON file for the local server to serve, or leave it absent and expect a
 * report.
 */
package com.lanbenia.jiepaiqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import app.config.RemoteConfig;
import app.kit.core.prefs.Prefs;
import app.ui.ads.ViewIds;

import com.lanbenia.jiepaiqi.main.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    private IndexActivity open() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private static DialogFragment consent(IndexActivity index) {
        return (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("consent");
    }

    @Test
    public void firstLaunchAsksConsentAndAcceptOpensMainWithThreeTabs() {
        // Before the user answers, no activity is started.
        IndexActivity index = open();
        DialogFragment dialog = consent(index);
        assertTrue(dialog.getDialog().isShowing());
        assertNull(shadowOf(index).getNextStartedActivity());

        // Accept stores the flag, starts MainActivity and finishes the index screen; the main
        // screen built from that intent has three tabs.
        dialog.requireView().findViewById(ViewIds.confirmButton).performClick();
        assertTrue(Prefs.getBoolean(app, "first_install_versioncode", false));
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(index.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, main.binding.tabLayout.getTabCount());
    }

    @Test
    public void declineClosesTheApp() {
        IndexActivity index = open();
        // Decline leaves the flag unset, so the next launch asks again.
        consent(index).requireView().findViewById(ViewIds.cancelButton).performClick();
        assertTrue(index.isFinishing());
        assertNull(shadowOf(index).getNextStartedActivity());
        assertTrue(!Prefs.getBoolean(app, "first_install_versioncode", false));
    }

    @Test
    public void laterLaunchSkipsConsent() {
        // With the flag already set, no consent fragment is added and MainActivity is started at
        // once.
        Prefs.putBoolean(app, "first_install_versioncode", true);
        IndexActivity index = open();
        assertNull(consent(index));
        assertEquals(MainActivity.class.getName(),
                shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteConfigIsFetchedAndStored() throws Exception {
        // The file path is made of the package name, channel and version code, the same three
        // values the missing-config report carries.
        File file = new File(configDir, "ad_conf/com.lanbenia.jiepaiqi/oppo_1.json");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "{\"ads_config\": \"{}\", \"retries\": 5}");
        launchMain();
        // The fetch runs in the background, hence await; stored values read back as strings, so 5
        // arrives as "5".
        await(() -> "5".equals(RemoteConfig.getConfigValue(app, "retries")));
        assertEquals("{}", RemoteConfig.getConfigValue(app, "ads_config"));
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void missingConfigIsReported() throws Exception {
        // With no file in place, the app reports the missing config to the monitor path and stores
        // no values.
        launchMain();
        await(() -> !server.reports().isEmpty());
        String report = server.reports().get(0);
        assertTrue(report, report.startsWith("/monitor/api/report_config_not_exists/\t"));
        assertTrue(report, report.contains("\"package_name\":\"com.lanbenia.jiepaiqi\""));
        assertTrue(report, report.contains("\"channel_name\":\"oppo\""));
        assertTrue(report, report.contains("\"version_code\":\"1\""));
        assertNull(RemoteConfig.getConfigValue(app, "retries"));
    }
}
