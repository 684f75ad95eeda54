/*
 * Static entry point for ads that holds one shared AdsConfig, an app-open manager and two flags,
 * and builds a fresh provider from the config's provider class on each request. init attaches the
 * app-open manager and initializes a provider. removeAds switches the shared config to the empty
 * provider, so later getProvider calls on that config return one that shows nothing.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qixinginc.module.smartad.AppOpenManager;

public class AdManager {

    /**
     * removeAds edits this object in place, so a later setConfig with another object brings back
     * that object's provider class while adsEnabled stays false.
     */
    public static AdsConfig config = new AdsConfig();

    public static final AppOpenManager appOpenManager = new AppOpenManager();

    /**
     * Set by skipNextAppOpen and cleared only by stopAppOpen.
     */
    public static boolean appOpenSkipped = false;

    public static boolean adsEnabled = true;

    public static boolean isAppOpenSkipped() {
        return appOpenSkipped;
    }

    public static void init(Application app) {
        appOpenManager.attach(app);
        // The provider built here is initialized and then dropped; each later getProvider call
        // creates a new instance.
        getProvider().initialize(app);
    }

    public static void loadAppOpen() {
        appOpenManager.load();
    }

    public static void stopAppOpen(Application app) {
        appOpenManager.detach(app);
        appOpenSkipped = false;
    }

    public static void skipNextAppOpen() {
        appOpenSkipped = true;
    }

    public static void setConfig(AdsConfig c) {
        config = c;
    }

    /**
     * A new instance of the configured provider, or an empty one if it cannot be created.
     */
    public static AdProvider getProvider() {
        AdProvider provider;
        try {
            // Needs an accessible no-argument constructor; any failure, such as an abstract class,
            // falls back to the empty provider.
            provider = config.providerClass.newInstance();
        } catch (Exception e) {
            provider = new EmptyAdProvider();
        }
        provider.setConfig(config);
        return provider;
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static void removeAds(Context ctx) {
        config.providerClass = EmptyAdProvider.class;
        adsEnabled = false;
        LocalBroadcastManager.getInstance(ctx.getApplicationContext()).sendBroadcast(new Intent("com.qixinginc.module.smartad.ACTION_ADS_REMOVED"));
    }

    public static void showAppOpen() {
        appOpenManager.show();
    }
}
