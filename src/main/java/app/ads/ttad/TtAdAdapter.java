/*
 * Serves ads from the TTAdSdk platform behind the AdProvider interface. initialize loads the slot
 * configuration into adConfig and starts the SDK. Its success callback sets sdkInitialized, which
 * the banner, splash and interstitial loaders check before asking adConfig for the slot that
 * matches a position. Loaded ads are kept in per-type holder lists, so showInterstitial can pick a
 * ready one and reset or hideAds can reach every ad. The loaders and the broadcast receiver use
 * the activity stored by setActivity, and a local ACTION_ADS_REMOVED broadcast triggers hideAds.
 */
package app.ads.ttad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdBase;
import app.ads.AdManager;
import app.ads.AdProvider;
import app.ads.LoadCallback;
import app.ads.ShowCallback;
import app.config.RemoteConfig;
import app.kit.core.prefs.Prefs;
import app.util.AssetUtils;
import app.util.DisplayUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qixinginc.module.smartad.ttad.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条平台广告。
 * <p>
 * 广告类型有：
 * 1. 插屏/全屏视频。
 * 2. 激励视频。
 * 3. 横幅广告。
 * 4. 信息流广告。
 * 5. 开屏广告，需要独立的 Activity 承载。
 */
public class TtAdAdapter extends AdProvider {

    /**
     * Static, so every adapter instance shares it. Only the SDK's success callback sets it, and
     * showBanner, showSplashAd and loadInterstitial report failure while it is false.
     */
    public static boolean sdkInitialized = false;

    /**
     * Entries are appended as ads load and are not removed in this class; reset and hideAds walk
     * every entry.
     */
    public final ArrayList<BannerSlot> bannerAds = new ArrayList<>();
    public final ArrayList<InteractionAdHolder> interactionAds = new ArrayList<>();
    public final ArrayList<RewardVideoHolder> rewardVideoAds = new ArrayList<>();
    public final ArrayList<ExpressAdGroup> nativeAds = new ArrayList<>();

    /**
     * Rebuilt by initConfig during initialize, setActivity and showSplash. buildTtAdConfig,
     * getDownloadType and the find calls assume it is already set.
     */
    public AdConfig adConfig = null;


    /**
     * Listens for the local ACTION_ADS_REMOVED broadcast and calls hideAds.
     */
    public BroadcastReceiver adsRemovedReceiver = null;

    /**
     * Starts the SDK with the application context. Ads can load only after the success callback
     * sets sdkInitialized and sends the local ACTION_SDK_INITED broadcast.
     */
    @Override
    public void initialize(Application app) {
        super.initialize(app);
        // Config must be loaded before buildTtAdConfig, which reads adConfig.appId.
        initConfig(app.getApplicationContext());
        TTAdSdk.init(app.getApplicationContext(), buildTtAdConfig(app.getApplicationContext()), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                sdkInitialized = true;
                LocalBroadcastManager.getInstance(app.getApplicationContext()).sendBroadcast(new Intent("com.qixinginc.module.smartad.ACTION_SDK_INITED"));
            }

            // A failed init leaves sdkInitialized false, so the loaders keep reporting false;
            // nothing here retries.
            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    @Override
    public String getAdName() {
        return "ttad";
    }

    /**
     * Reloads the configuration and only reports whether a splash entry exists for the position;
     * it shows nothing itself.
     */
    @Override
    public boolean showSplash(String position, Activity activity) {
        if (!AdManager.isAdsEnabled()) {
            return false;
        }
        initConfig(activity.getApplicationContext());

        AdConfig.SplashConfig splashConfig = this.adConfig.findSplash(position);
        return splashConfig != null;
    }

    /**
     * Shows the splash configured under splash_default.
     */
    public void showDefaultSplash(final ViewGroup container, final SplashCallback callback) {
        showSplashAd(container, "splash_default", callback);
    }

    /**
     * Reports false when ads are off, the SDK is not ready, no entry matches, loading fails or
     * times out, the ad is null or the activity is finishing. Reports true when a shown splash is
     * skipped or runs out.
     */
    public void showSplashAd(final ViewGroup container, String position, final SplashCallback callback) {
        if (!AdManager.isAdsEnabled()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        if (!sdkInitialized) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        AdConfig.SplashConfig splashConfig = this.adConfig.findSplash(position);
        if (splashConfig == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // Requests a 1080 by 1920 image for the configured code id, with the download type taken
        // from downloadNeedConfirm.
        AdSlot slot = new AdSlot.Builder()
                .setDownloadType(getDownloadType())
                .setCodeId(splashConfig.codeId)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // Uses the activity stored by setActivity, not the context of container.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The 3000 passed after the listener is the load time limit in milliseconds; exceeding it
        // lands in onTimeout.
        ttAdNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ttad", String.format("loadSplashAd, onError,code: %d, message: %s", code, message));
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onTimeout() {
                Log.d("ttad", "onTimeout");
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                View view = ttSplashAd.getSplashView();
                // When the activity is finishing, the view is not attached and the result is
                // false.
                if (!activity.isFinishing()) {
                    container.removeAllViews();
                    container.addView(view);
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // A shown splash reports true when it ends in either way, skip or countdown
                    // end; clicks and impressions report nothing.
                    @Override
                    public void onAdSkip() {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
            }
        }, 3000);
    }

    /**
     * Loads the popup configured for position but does not show it. The result arrives through
     * callback once the ad is ready or has failed.
     */
    @Override
    public void loadInterstitial(String position, LoadCallback callback) {
        if (!AdManager.isAdsEnabled()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        if (!sdkInitialized) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        AdConfig.PopupConfig popupConfig = this.adConfig.findPopup(position);
        if (popupConfig == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The type chooses the loader: video loads a full-screen video ad and anything else an
        // interaction express ad. Either loader adds an InteractionAdHolder that showInterstitial
        // can find later.
        if ("video".equals(popupConfig.type)) {
            loadFullScreenVideo(popupConfig, callback);
        } else {
            loadInteractionAd(popupConfig, callback);
        }
    }

    /**
     * Shows the first ready ad loaded for position. When none is ready it returns false and
     * reports false. Otherwise it returns true at once and reports true only when the ad is
     * dismissed or closed.
     */
    @Override
    public boolean showInterstitial(String position, ShowCallback callback) {
        InteractionAdHolder holder = null;
        // If two loads for popup_default have both finished, the earlier one in the list is shown
        // and the later one stays ready for the next call.
        for (InteractionAdHolder ah : this.interactionAds) {
            if (ah.slotConfig.position.equals(position) && ah.ready) {
                holder = ah;
                break;
            }
        }

        if (holder == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return false;
        }

        // The holder's ad is one of the two types the loaders store. Each branch installs a
        // listener that reports success on dismissal or close, then shows the ad on the stored
        // activity.
        Object ad = holder.ad;
        if (ad instanceof TTNativeExpressAd) {
            TTNativeExpressAd ttAd = (TTNativeExpressAd) ad;
            ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                @Override
                public void onAdDismiss() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {

                }
            });
            ttAd.showInteractionExpressAd(this.activity);
        } else if (ad instanceof TTFullScreenVideoAd) {
            TTFullScreenVideoAd ttAd = (TTFullScreenVideoAd) ad;
            ttAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {
                }
            });
            ttAd.showFullScreenVideoAd(this.activity);
        }

        // Clearing ready consumes the holder: it stays in the list, but no later call will show
        // it, so each show needs a fresh load.
        holder.ready = false;
        return true;
    }

    /**
     * Does not check sdkInitialized or the configuration. Unless ads are disabled, it starts
     * SplashActivity in a new task and returns true.
     */
    @Override
    public boolean showAppOpen(Activity activity) {
        if (!AdManager.isAdsEnabled()) {
            return false;
        }

        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

        return true;
    }

    /**
     * Loads one express banner sized to container and puts it there once rendered. Every early
     * exit and every load failure leaves container untouched, with no callback.
     */
    @Override
    public void showBanner(String position, final ViewGroup container) {
        if (!AdManager.isAdsEnabled()) {
            return;
        }

        if (!sdkInitialized) {
            return;
        }

        AdConfig.BannerConfig bannerConfig = this.adConfig.findBanner(position);
        if (bannerConfig == null) {
            return;
        }

        // A container that has not been laid out yet reports width 0, so the screen width is used
        // instead.
        int w = container.getWidth();
        if (w == 0) {
            w = DisplayUtil.getScreenWidth(activity);
        }
        // Integer math keeps the configured aspect: a 1080-pixel width with the default 300 by 150
        // gives 1080 * 150 / 300 = 540. Both values are then converted with DisplayUtil.toDp for
        // the express view size.
        int h = w * bannerConfig.height / bannerConfig.width;
        AdSlot slot = new AdSlot.Builder()
                .setDownloadType(getDownloadType())
                .setCodeId(bannerConfig.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtil.toDp(w), DisplayUtil.toDp(h))
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ttad", String.format("loadBannerExpressAd, onError,code: %d, message: %s", code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null) {
                    return;
                }
                if (ads.size() == 0) {
                    return;
                }

                // Only one ad is requested, so only the first list element is used.
                TTNativeExpressAd ad = ads.get(0);
                if (ad == null) {
                    return;
                }

                // Rotates the banner every 30 * 1000 = 30000 milliseconds.
                ad.setSlideIntervalTime(30 * 1000);

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    // The container is shown and its content replaced only after rendering
                    // succeeds; a render failure leaves the old content in place.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.setVisibility(View.VISIBLE);
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // Choosing a dislike reason empties and hides the container; it becomes visible
                // again only after a later successful render.
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
                // The slot is recorded right after render is requested, so reset and hideAds reach
                // this ad even if rendering never finishes.
                ad.render();

                BannerSlot slot = new BannerSlot();
                slot.ad = ad;
                slot.container = container;
                bannerAds.add(slot);
            }
        });
    }

    /**
     * Reloads the configuration, so each new activity sees the current remote ads_config.
     */
    @Override
    public void setActivity(FragmentActivity activity) {
        super.setActivity(activity);
        initConfig(activity.getApplicationContext());
        // Registered once per setActivity call. A second call unregisters the earlier receiver
        // before it replaces the field, so reset unregisters the only one.
        if (this.adsRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).unregisterReceiver(this.adsRemovedReceiver);
        }
        this.adsRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TtAdAdapter.this.hideAds();
            }
        };
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).registerReceiver(this.adsRemovedReceiver, new IntentFilter("com.qixinginc.module.smartad.ACTION_ADS_REMOVED"));
    }

    /**
     * Releases every kind of loaded ad, unregisters the receiver through this.activity, then lets
     * the superclass reset. The lists themselves are kept.
     */
    @Override
    public void reset() {
        for (BannerSlot slot : this.bannerAds) {
            slot.destroyAd();
        }
        for (InteractionAdHolder ah : this.interactionAds) {
            ah.release();
        }
        for (RewardVideoHolder rvh : this.rewardVideoAds) {
            rvh.clearAd();
        }

        for (ExpressAdGroup group : this.nativeAds) {
            group.destroyAll();
        }

        if (this.adsRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).unregisterReceiver(this.adsRemovedReceiver);
        }
        super.reset();
    }

    /**
     * Runs when ads are removed. It hides banner containers, makes every loaded interstitial
     * unshowable and clears native views, but destroys no ad, so reset still has everything to
     * release.
     */
    public void hideAds() {
        for (BannerSlot slot : this.bannerAds) {
            slot.hideAd();
        }
        for (InteractionAdHolder ah : this.interactionAds) {
            ah.markNotReady();
        }
        for (RewardVideoHolder rvh : this.rewardVideoAds) {
            rvh.resetShown();
        }
        for (ExpressAdGroup group : this.nativeAds) {
            group.clearAll();
        }
    }

    /**
     * Needs adConfig to be loaded already, as initialize ensures. The custom controller answers
     * the SDK's device-data questions from local preferences.
     */
    public final TTAdConfig buildTtAdConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(this.adConfig.appId)
                .allowShowNotify(true)
                .directDownloadNetworkType(4, 3, 5, 6)
                // 按本地保存的开关决定 SDK 可使用的设备信息
                .customController(new TTCustomController() {
                    /**
                     * 是否允许sdk主动使用地理位置信息
                     * @return true可以获取，false禁止获取
                     */
                    @Override
                    public boolean isCanUseLocation() {
                        // All four answers read the same stored boolean first_install_versioncode,
                        // default false. They read it on every call rather than once, so a change
                        // to that preference is seen the next time the SDK asks.
                        return Prefs.getBoolean(context, "first_install_versioncode", false);
                    }

                    /**
                     * 是否允许SDK使用手机硬件参数，如：IMEI
                     * @return true可以使用，false禁止使用
                     */
                    @Override
                    public boolean isCanUsePhoneState() {
                        return Prefs.getBoolean(context, "first_install_versioncode", false);
                    }

                    /**
                     * 是否允许SDK主动使用ACCESS_WIFI_STATE权限
                     * @return true可以使用，false禁止使用
                     */
                    @Override
                    public boolean isCanUseWifiState() {
                        return Prefs.getBoolean(context, "first_install_versioncode", false);
                    }

                    /**
                     * 是否允许SDK主动获取设备上应用列表信息
                     * @return true可以使用，false禁止使用
                     */
                    @Override
                    public boolean alist() {
                        return Prefs.getBoolean(context, "first_install_versioncode", false);
                    }
                })
                .debug(BuildConfig.DEBUG)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * Ties a banner express ad to the container it renders into.
     */
    public static class BannerSlot {
        public TTNativeExpressAd ad;
        public ViewGroup container;

        /**
         * Clears container first, so a later hideAd on this slot returns early.
         */
        public void destroyAd() {
            this.container = null;
            this.ad.destroy();
        }

        public void hideAd() {
            if (this.container == null) {
                return;
            }
            this.container.removeAllViews();
            this.container.setVisibility(View.GONE);
        }
    }

    /**
     * Holds native ads; only ExpressBanner entries are destroyed or cleared, and other AdBase
     * types are skipped.
     */
    public static class ExpressAdGroup {
        public List<AdBase> holders = new ArrayList<>();

        public void destroyAll() {
            for (AdBase holder : this.holders) {
                if (holder instanceof ExpressBanner) {
                    ((ExpressBanner) holder).destroyAd();
                }
            }
        }

        public void clearAll() {
            for (AdBase holder : this.holders) {
                if (holder instanceof ExpressBanner) {
                    ((ExpressBanner) holder).clearViews();
                }
            }
        }
    }

    /**
     * ready stays false until the ad can be shown. It is set after a successful render or once a
     * video is cached, and cleared when the ad is shown, hidden or released.
     */
    public static class InteractionAdHolder {
        public AdConfig.PopupConfig slotConfig;
        public Object ad;
        public boolean ready = false;

        public void release() {
            // Only the express ad is destroyed. The full-screen video reference is just dropped.
            // Either way the holder is no longer ready to show.
            this.ready = false;
            if (this.ad instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) this.ad).destroy();
                this.ad = null;
            } else if (this.ad instanceof TTFullScreenVideoAd) {
                this.ad = null;
            }
        }

        public void markNotReady() {
            this.ready = false;
        }
    }

    /**
     * Tracks a reward video and its shown flag; hideAds resets the flag and reset drops the ad.
     */
    public static class RewardVideoHolder {
        public TTRewardVideoAd rewardAd;
        public boolean shown = false;

        public void clearAd() {
            this.rewardAd = null;
        }

        public void resetShown() {
            this.shown = false;
        }
    }

    /**
     * Maps downloadNeedConfirm to the SDK download type: true gives 1 and false gives 0.
     */
    public final int getDownloadType() {
        return this.adConfig.downloadNeedConfirm ? 1 : 0;

    }

    /**
     * Returns the ttad_config string nested in the remote ads_config JSON. Returns null when that
     * value is empty, lacks the key or fails to parse.
     */
    public final String readAdsConfig(Context context) {
        String config = RemoteConfig.getConfigValue(context, "ads_config");
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(config);
            if (jsonObject.has("ttad_config")) {
                return jsonObject.getString("ttad_config");
            } else {
                return null;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Remote config wins; the asset smartapp/ttad.config is read only when the remote config
     * yields nothing. Each call replaces adConfig with a new instance.
     */
    public final void initConfig(Context context) {
        String content = readAdsConfig(context);
        if (TextUtils.isEmpty(content)) {
            content = AssetUtils.read(context, "smartapp/ttad.config");
        }
        // Missing content is only logged, and a new AdConfig is still built. With nothing to
        // parse, it keeps a null appId and empty lists, so every lookup then finds nothing.
        if (TextUtils.isEmpty(content)) {
            Log.e("ttad", "init failed, file ttad.config not found. ");
        }

        this.adConfig = new AdConfig(content);
    }

    /**
     * Requests one interaction express ad at 300 by 450 and reports true only after it renders,
     * when its holder becomes ready.
     */
    public final void loadInteractionAd(AdConfig.PopupConfig popupConfig, LoadCallback callback) {
        AdSlot slot = new AdSlot.Builder()
                .setDownloadType(getDownloadType())
                .setCodeId(popupConfig.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ttad", String.format("loadInteractionExpressAd, onError,code: %d, message: %s", code, message));
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                if (ad == null) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }

                // The holder joins interactionAds before rendering, so a render that never
                // succeeds still leaves it listed but not ready.
                InteractionAdHolder holder = new InteractionAdHolder();
                holder.slotConfig = popupConfig;
                holder.ad = ad;
                interactionAds.add(holder);

                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdDismiss() {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // The holder stays not ready; reset destroys it with the others.
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        holder.ready = true;
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
                ad.render();
            }
        });
    }

    /**
     * Requests a full-screen video with orientation value 1 and treats it as ready only once it is
     * cached.
     */
    public final void loadFullScreenVideo(AdConfig.PopupConfig popupConfig, LoadCallback callback) {
        AdSlot slot = new AdSlot.Builder()
                .setDownloadType(getDownloadType())
                .setCodeId(popupConfig.codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ttad", String.format("loadFullScreenVideoAd, onError,code: %d, message: %s", code, message));
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            // A load without caching reports nothing; the callback waits for the cached overload
            // below.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            // The cached ad is stored as ready at once, unlike the express path, which waits for
            // render.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (ad == null) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }

                InteractionAdHolder holder = new InteractionAdHolder();
                holder.slotConfig = popupConfig;
                holder.ad = ad;
                holder.ready = true;
                interactionAds.add(holder);

                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * Receives the final splash outcome: false for any failure, true once a shown splash ends.
     */
    public static interface SplashCallback {
        public void onResult(boolean success);
    }

}
