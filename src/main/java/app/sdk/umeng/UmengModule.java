/*
 * Connects the analytics and crash SDK to the SdkModule lifecycle. Settings come from a remote
 * config value, or else a bundled asset, and the channel always comes from SdkConfig. preInit
 * reads `config`, so setConfig must run first (SdkManager.createModule does this); it loads
 * settings from the application context. attachContext reloads settings from its own context, and
 * init then uses that stored context, so attachContext must come before init.
 */
package app.sdk.umeng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.config.RemoteConfig;
import app.sdk.SdkModule;
import app.util.AssetUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

public class UmengModule extends SdkModule {
    public UmengConfig umengConfig;

    @Override
    public void preInit(Application application) {
        super.preInit(application);
        loadUmengConfig(application.getApplicationContext());

        UMConfigure.setLogEnabled(config.logEnabled);

        Context appContext = application.getApplicationContext();
        UMConfigure.preInit(appContext, umengConfig.appId, umengConfig.channel);
        if (config.logEnabled) {
            Log.d(
                    "umeng",
                    "preInit, appId: "
                            + umengConfig.appId
                            + ", channelName: "
                            + umengConfig.channel);
        }
    }

    @Override
    public void init() {
        super.init();

        UMConfigure.init(context, umengConfig.appId, umengConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Each crash report gets text such as "svn_version: unknown" when the parsed config had no
        // svnVersion.
        UMCrash.registerUMCrashCallback(this::buildCrashInfo);
        if (config.logEnabled) {
            Log.d(
                    "umeng",
                    "init, appId: "
                            + umengConfig.appId
                            + ", channelName: "
                            + umengConfig.channel);
        }
    }

    @Override
    public void attachContext(Context context) {
        super.attachContext(context);
        loadUmengConfig(context);
    }

    public final void loadUmengConfig(Context context) {
        String content = RemoteConfig.getConfigValue(context, "analytics_config");
        // The remote value wins; the asset is read only when the remote value is null or empty.
        if (TextUtils.isEmpty(content)) {
            content = AssetUtils.read(context, "smartapp/umeng.config");
        }
        // An empty result is only logged: parsing then fails inside UmengConfig, so appId stays
        // null and SDK calls receive null.
        if (TextUtils.isEmpty(content)) {
            Log.e("umeng", "init failed, file umeng.config not found. ");
        }
        umengConfig = new UmengConfig(content);
        // Overrides the channel on every load, because UmengConfig never parses one.
        umengConfig.channel = config.channelName;
    }

    private String buildCrashInfo() {
        return "svn_version: " + umengConfig.svnVersion;
    }
}
