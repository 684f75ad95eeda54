/*
 * Checks the ad paths on top of AppTest's launch: config parsing, remote values over bundled ones,
 * SDK start order, tab banners, ad removal, and the interstitial, exit, popup and app-open ads. A
 * view counts as an ad when a TextView reading "AD" is found in its tree.
 */
package com.lanbenia.jiepaiqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.ads.AdProvider;
import app.ads.ttad.AdConfig;
import app.ads.ttad.TtAdAdapter;
import app.popup.PopupAds;
import app.ui.ads.ViewIds;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanbenia.jiepaiqi.main.MainActivity;
import com.qixinginc.module.smartad.ttad.SplashActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTest {

    /**
     * Depth-first search: a TextView counts when its text equals "AD", and a group counts when any
     * child does. Other views and empty groups give false.
     */
    private static boolean showsAd(View view) {
        if (view instanceof TextView) {
            return "AD".contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsAd(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the interaction holder whose slot position matches, or null when none does. The cast
     * throws if the provider is not a TtAdAdapter.
     */
    private static TtAdAdapter.InteractionAdHolder holder(AdProvider provider, String position) {
        for (TtAdAdapter.InteractionAdHolder holder : ((TtAdAdapter) provider).interactionAds) {
            if (holder.slotConfig.position.equals(position)) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Switches the pager without animation and lets the main looper run 600 ms so the tab's
     * fragment exists. It then finds the fragment by the tag "f" plus the position, and
     * requireView throws if that fragment has no view.
     */
    private View tab(int position, int containerId) {
        main.binding.viewPager.setCurrentItem(position, false);
        later();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f" + position);
        return tab.requireView().findViewById(containerId);
    }

    /**
     * commit writes synchronously, so the value is stored before the next line runs.
     */
    private static void putRemote(Context context, String key, String value) {
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    @Test
    public void configParsingKeepsEnabledSlotsWithTheirDefaults() {
        // The second banner is disabled, so only the first is kept, under "banner_default" with
        // width 300 filled in. Neither popup gives a type: the one at "popup_video" gets "video",
        // and the one without a position becomes "popup_default" of type "default".
        AdConfig config = new AdConfig("{\"appId\": \"1\", \"downloadNeedConfirm\": false,"
                + " \"bannerList\": [{\"codeId\": \"b1\"}, {\"codeId\": \"b2\", \"position\": \"p\", \"enable\": false}],"
                + " \"popupList\": [{\"codeId\": \"v\", \"position\": \"popup_video\"}, {\"codeId\": \"d\"}]}");
        assertFalse(config.downloadNeedConfirm);
        assertEquals(1, config.banners.size());
        assertEquals(300, config.findBanner("banner_default").width);
        assertNull(config.findBanner("p"));
        assertEquals("video", config.findPopup("popup_video").type);
        assertEquals("default", config.findPopup("popup_default").type);
        // A config without appId keeps no banners, even though one is listed.
        AdConfig broken = new AdConfig("{\"bannerList\": [{\"codeId\": \"b1\"}]}");
        assertNull(broken.appId);
        assertTrue(broken.banners.isEmpty());
    }

    @Test
    public void remoteConfigWinsOverTheBundledFiles() {
        // The ads entry holds the ad config as a JSON string inside JSON, hence the double
        // escaping.
        putRemote(app, "ads_config", "{\"ttad_config\": \"{\\\"appId\\\": \\\"777\\\"}\"}");
        putRemote(app, "analytics_config", "{\"appId\": \"remote-key\"}");
        TtAdAdapter adapter = new TtAdAdapter();
        adapter.initConfig(app);
        assertEquals("777", adapter.adConfig.appId);
        // The analytics key is applied only once the main screen starts, so the launch comes
        // before the check.
        launchMain();
        assertEquals("remote-key", UMConfigure.appKey);

        // Unreadable remote ads config makes initConfig fall back to the same app id the SDK
        // starts with.
        putRemote(app, "ads_config", "not json");
        adapter.initConfig(app);
        assertEquals("5000000", adapter.adConfig.appId);
    }

    @Test
    public void sdksStartAtAppStartAndAnalyticsInitOnTheFirstScreen() throws Exception {
        // These hold before any activity, because the ad SDK and analytics pre-init start in the
        // application's onCreate.
        assertEquals("5000000", TTAdSdk.getConfig().getAppId());
        assertTrue(TtAdAdapter.sdkInitialized);
        assertTrue(UMConfigure.preInitialized);
        assertEquals("oppo", UMConfigure.channel);
        launchMain();
        // Full analytics init happens only with the first screen, keeping the pre-init channel.
        assertTrue(UMConfigure.initialized);
        assertEquals("5f0000000000000000000000", UMConfigure.appKey);
        assertEquals("oppo", UMConfigure.channel);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageCollectionMode);
        assertEquals("svn_version: 1", UMCrash.crashCallback.onCallback());
    }

    @Test
    public void tabsShowTheirBanners() {
        launchMain();
        // Tab 0 is reached through the metronome fragment's binding, and tabs 1 and 2 by container
        // id after switching to them.
        assertTrue(showsAd(metronome().binding.adsContainer));
        assertTrue(showsAd(tab(1, R.id.ads_container)));
        assertTrue(showsAd(tab(2, ViewIds.adContainer)));
    }

    @Test
    public void removedAdsHideTheBanners() {
        launchMain();
        ViewGroup banner = metronome().binding.adsContainer;
        assertTrue(showsAd(banner));
        AdManager.removeAds(app);
        idle();
        // A removed banner is both emptied and hidden, and the flag reads false afterwards.
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AdManager.isAdsEnabled());
    }

    @Test
    public void interstitialShowsOnceLoadedAndResumed() {
        // The activity is created and started but not resumed, so the interstitial is loaded but
        // must wait for resume to show.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = controller.get();
        TtAdAdapter.InteractionAdHolder ad = holder(activity.getAdManager(), "ad_interstitial_metronome");
        assertTrue(activity.adLoaded);
        assertTrue(ad.ready);
        controller.resume();
        idle();
        // Showing uses the ad up: ready drops back to false and its dialog is up.
        assertFalse(ad.ready);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A reset drops the exit ad before it is shown: it is offered no more.
        activity.getAdManager().reset();
        assertFalse(activity.getAdManager().showInterstitial("ad_interstitial_exit_app"));
    }

    @Test
    public void backLeavesOnceWithAndWithoutTheExitAd() {
        launchMain();
        int[] backs = new int[1];
        // Counts each back press that reaches the dispatcher. Because this callback is enabled,
        // the press does not finish the activity.
        main.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backs[0]++;
            }
        });
        main.onBackPressed();
        Dialog exitAd = ShadowDialog.getLatestDialog();
        assertTrue(exitAd.isShowing());
        // While the exit ad is up, the back press is held. Dismissing the ad lets it through once.
        assertEquals(0, backs[0]);
        exitAd.dismiss();
        idle();
        assertEquals(1, backs[0]);
        // The exit ad was shown once; now back acts at once, once.
        main.onBackPressed();
        idle();
        assertEquals(2, backs[0]);
    }

    @Test
    public void popupLoadsAndShowsOnce() {
        launchMain();
        PopupAds popup = PopupAds.getInstance();
        // isReady means loaded. The holder's own flag is already false because load shows the ad
        // at once, which uses it up.
        assertTrue(popup.isReady());
        assertFalse(holder(popup.provider, "popup_default").ready);
        AdProvider first = popup.provider;
        // Opening the third tab does not load again: the same provider stays, holding its one
        // popup slot.
        tab(2, ViewIds.adContainer);
        assertSame(first, popup.provider);
        assertEquals(1, ((TtAdAdapter) first).interactionAds.size());
    }

    @Test
    public void appOpenSplashShowsOnReturnToTheForeground() {
        launchMain();
        // load ran during launch, so a return to the foreground should show the app-open ad.
        assertTrue(AdManager.appOpenManager.ready);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Stopping the only started activity brings the count to 0. The restart makes it 1, which
        // onActivityStarted treats as a return from the background.
        mainController.pause().stop();
        mainController.restart().resume();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        // setup takes the splash through create, start and resume. The finish comes once the main
        // looper runs the splash result.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertTrue(showsAd(splash.findViewById(android.R.id.content)));
        idle();
        assertTrue(splash.isFinishing());
    }
}
