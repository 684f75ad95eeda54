/*
 * Runs at process start. It takes the subclass's settings and makes them the shared instance, then
 * starts analytics with the settings' channel, then configures and initialises the ad manager, in
 * that order.
 */
package com.qixinginc.module.smartapp.app;

import android.app.Application;

import app.ads.AdManager;
import app.ads.AdsConfig;
import app.ads.ttad.TtAdAdapter;
import app.kit.core.prefs.Prefs;
import app.sdk.SdkConfig;
import app.sdk.SdkManager;
import app.sdk.umeng.UmengModule;
import app.ui.AppSettings;

/**
 * Installs the app's settings and starts the analytics and ad parts.
 */
public abstract class QXApplication extends Application {

    public abstract AppSettings createConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings settings = createConfig();
        // This is set before anything else, so AppSettings.getInstance(), which the launcher
        // reads, returns these settings.
        AppSettings.setInstance(settings);

        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.channelName = settings.channelName;
        sdkConfig.moduleClass = UmengModule.class;
        SdkManager.setConfig(sdkConfig);
        SdkManager.start(this);

        AdsConfig adsConfig = new AdsConfig();
        adsConfig.providerClass = TtAdAdapter.class;
        AdManager.setConfig(adsConfig);
        // Ads stay off once they were removed.
        AdManager.adsEnabled = Prefs.getBoolean(this, "ads_enabled", true);
        // The enabled flag is set before init. A missing flag reads as true, so a fresh install
        // starts with ads.
        AdManager.init(this);
    }
}
