package com.lanbenia.jiepaiqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.ads.AdManager;
import app.beat.core.ClickUtils;
import app.kit.core.prefs.Prefs;
import app.metronome.MetronomeFragment;
import app.popup.PopupAds;
import app.ui.AppSettings;

import com.blankj.utilcode.util.SPUtils;
import com.lanbenia.jiepaiqi.main.BeatService;
import com.lanbenia.jiepaiqi.main.MainActivity;

import companyserver.CompanyServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app from its own start (InitApp, then IndexActivity) against the replacement company
 * server on 127.0.0.1. Robolectric keeps static state between tests, so the parts that live in
 * statics are set back here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected CompanyServer server;
    protected File configDir;
    protected BeatService service;
    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ClickUtils.lastClickTime = 0;
        AdManager.appOpenSkipped = false;
        AdManager.appOpenManager.ready = false;
        PopupAds.getInstance().ready = false;
        SPUtils.getInstance().clear();
        SPUtils.getInstance("BEAT_STATISTICS").clear();
        configDir = Files.createTempDirectory("company").toFile();
        server = new CompanyServer(0, configDir, new File(configDir, "reports.txt"));
        server.start();
        AppSettings.getInstance().configUrl = server.baseUrl() + "ad_conf";
        AppSettings.getInstance().feedbackUrl = server.baseUrl();
        // Robolectric creates no bound service by itself: it is handed BeatService's binder.
        service = Robolectric.setupService(BeatService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BeatService.class), service.onBind(null));
    }

    @After
    public void stopServer() {
        if (service.isPlaying()) {
            service.stopPlaying();
        }
        server.stop();
    }

    /** Opens the app after an earlier consent, as a returning user does, and lands on MainActivity. */
    protected MainActivity launchMain() {
        Prefs.putBoolean(app, "first_install_versioncode", true);
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        Intent next = shadowOf(index.get()).getNextStartedActivity();
        index.pause().stop().destroy();
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainController.get();
        idle();
        return main;
    }

    protected MetronomeFragment metronome() {
        return (MetronomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the throttle of start/stop, save and the record list pass the next tap. */
    protected static void later() {
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits, in real time, for work done on other threads (the player, the network). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + Duration.ofSeconds(10).toMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
