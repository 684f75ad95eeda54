/*
 * Covers the settings tab and the screens it opens: the policy pages, feedback, about and app
 * info, and the paid ad-removal flow. Each screen is a fragment hosted in SmartFragmentActivity,
 * chosen by the "extra_fragment_class_name" extra. The tests read that extra from the intent a
 * click started, or build the activity from it with open. The feedback tests talk to the local
 * server from AppTest and read what it recorded through server.reports().
 */
package com.lanbenia.jiepaiqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.ads.AdManager;
import app.kit.core.billing.BillingClient;
import app.kit.core.billing.BillingManager;
import app.kit.core.prefs.Prefs;
import app.ui.WebViewFragment;
import app.ui.ads.AboutFragment;
import app.ui.ads.AppInfoFragment;
import app.ui.ads.FeedbackFragment;
import app.ui.ads.ViewIds;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MineTest extends AppTest {

    /**
     * Opens the third pager page and returns the preference fragment nested in its child fragment
     * manager; the cast fails if the page has not settled.
     */
    private PreferenceFragmentCompat settings() {
        launchMain();
        main.binding.viewPager.setCurrentItem(2, false);
        later();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f2");
        return (PreferenceFragmentCompat) tab.getChildFragmentManager().findFragmentById(ViewIds.preferencesContainer);
    }

    /**
     * Builds the host activity from whatever intent a click produced, so the tests check the page
     * that intent would really show.
     */
    private static FragmentActivity open(Intent intent) {
        FragmentActivity activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private FragmentActivity open(Class<? extends Fragment> fragment) {
        return open(new Intent(app, SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", fragment.getName()));
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the message of the latest dialog and fails if that dialog is no longer showing.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsListTheEntriesAndHideRemoveAdsWhileUnpaid() {
        // The four fixed entries exist and the about entry shows the version. With the default
        // billing client, which owns nothing, the remove-ads entry is absent.
        PreferenceFragmentCompat prefs = settings();
        for (String key : new String[]{"privacy_policy", "terms_service", "feedback", "about"}) {
            assertNotNull(key, prefs.findPreference(key));
        }
        assertEquals("版本 1.0.0", prefs.findPreference("about").getSummary().toString());
        assertNull(prefs.findPreference("remove_ads"));
    }

    @Test
    public void privacyPolicyAndTermsShowTheBuiltPages() {
        PreferenceFragmentCompat prefs = settings();
        String[] titles = {"节拍器 隐私政策", "节拍器 用户协议"};
        String[] keys = {"privacy_policy", "terms_service"};
        // Both entries open WebViewFragment. The HTML given to the WebView must hold the page
        // title and the filled-in company name and contact address, with no @ placeholders left.
        for (int i = 0; i < 2; i++) {
            prefs.findPreference(keys[i]).performClick();
            Intent intent = next(main);
            assertEquals(WebViewFragment.class.getName(), intent.getStringExtra("extra_fragment_class_name"));
            FragmentActivity page = open(intent);
            String html = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains(titles[i]));
            assertTrue(html, html.contains("Example Corp"));
            assertTrue(html, html.contains("contact@company.example"));
            assertFalse(html, html.contains("@app_name") || html.contains("@append") || html.contains("@company_name"));
        }
    }

    @Test
    public void emptyEmailShowsTheErrorAndSendsNothing() throws Exception {
        FragmentActivity feedback = open(FeedbackFragment.class);
        feedback.findViewById(ViewIds.confirmButton).performClick();
        assertEquals("请填写邮箱", dialogMessage());
        // Gives any request that might have been sent time to reach the server before checking
        // that none arrived.
        Thread.sleep(200);
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void feedbackReachesTheServerAndOkClosesTheScreen() throws Exception {
        FragmentActivity feedback = open(FeedbackFragment.class);
        ((TextView) feedback.findViewById(ViewIds.emailInput)).setText("a b@example.com");
        ((TextView) feedback.findViewById(ViewIds.messageInput)).setText("节拍不准");
        // The space typed into the address is dropped in the report's user_contact, so "a b@..."
        // becomes "ab@...".
        feedback.findViewById(ViewIds.confirmButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("反馈已提交，谢谢！", dialogMessage());
        String report = server.reports().get(0);
        // Each report is recorded as the request path, a tab, then the JSON body.
        assertTrue(report, report.startsWith("/feedback/api/report/\t"));
        assertTrue(report, report.contains("\"report_text\":\"节拍不准\""));
        assertTrue(report, report.contains("\"user_contact\":\"ab@example.com\""));
        assertTrue(report, report.contains("\"app_id\":\"com.lanbenia.jiepaiqi\""));
        assertTrue(report, report.contains("\"app_version\":\"1.0.0\""));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK on the success dialog finishes the feedback screen.
        idle();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheFailureAndKeepsTheForm() throws Exception {
        // Stopping the server first makes the submission fail; the screen stays open and keeps
        // what was typed.
        server.stop();
        FragmentActivity feedback = open(FeedbackFragment.class);
        ((TextView) feedback.findViewById(ViewIds.emailInput)).setText("me@example.com");
        feedback.findViewById(ViewIds.confirmButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("提交失败，请稍后重试", dialogMessage());
        assertFalse(feedback.isFinishing());
        assertEquals("me@example.com", text(feedback, ViewIds.emailInput));
    }

    @Test
    public void aboutAndAppInfoShowTheirValues() {
        FragmentActivity about = open(AboutFragment.class);
        assertNotNull(((ImageView) about.findViewById(ViewIds.logo)).getDrawable());
        assertEquals("1.0.0", text(about, ViewIds.versionText));

        // A long press on the logo starts the app-info screen, which shows the package name,
        // channel and version code.
        about.findViewById(ViewIds.logo).performLongClick();
        Intent intent = next(about);
        assertEquals(AppInfoFragment.class.getName(), intent.getStringExtra("extra_fragment_class_name"));
        FragmentActivity info = open(intent);
        assertEquals("com.lanbenia.jiepaiqi", text(info, ViewIds.packageText));
        assertEquals("oppo", text(info, ViewIds.channelText));
        assertEquals("1", text(info, ViewIds.versionCodeText));

        // No app takes the details intent here; it is sent and nothing breaks.
        info.findViewById(ViewIds.actionButton).performClick();
        // The details intent carries the channel, version code, ads platform and privacy policy
        // text.
        Intent details = next(info);
        assertEquals("com.qixinginc.operation.action.Details", details.getAction());
        assertEquals("oppo", details.getStringExtra("extra_channel_name"));
        assertEquals(1, details.getIntExtra("extra_version_code", 0));
        assertEquals("ttad", details.getStringExtra("extra_ads_platform"));
        assertTrue(details.getStringExtra("extra_privacy_policy_text").contains("节拍器"));
    }

    /** A store client that says remove_ads is bought, made here in the tests only. */
    private static class PaidClient implements BillingClient {
        public void connect(Activity activity) {
        }

        public void disconnect() {
        }

        public boolean hasProduct(String product) {
            return true;
        }

        /**
         * The remove-ads dialog below must show this price in its message.
         */
        public String getPrice(String product) {
            return "12";
        }

        /**
         * The callback runs at once with success, so the purchase completes within the confirm
         * click.
         */
        public void purchase(String product, PurchaseCallback callback) {
            callback.onResult(true);
        }

        public boolean isPurchased(String product) {
            return true;
        }
    }

    @Test
    public void paidRemoveAdsTurnsAdsOff() {
        List<BillingClient> clients = BillingManager.getInstance().getClients();
        // BillingManager is a process-wide singleton with a live client list. The list is copied
        // here and restored in finally, so the paid client does not carry into later tests.
        List<BillingClient> stored = new ArrayList<>(clients);
        // The dialog sells through the one client that offers the product: the paid one.
        clients.clear();
        clients.add(new PaidClient());
        try {
            // With the paid client the entry is present. Confirming its dialog turns ads off both
            // in the stored "ads_enabled" preference and in AdManager, and removes the entry.
            PreferenceFragmentCompat prefs = settings();
            Preference entry = prefs.findPreference("remove_ads");
            entry.performClick();
            idle();
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("removeAdsDialog");
            assertEquals("支付 12 元即可永久去除广告", ((TextView) dialog.requireView().findViewById(ViewIds.message)).getText().toString());
            dialog.requireView().findViewById(ViewIds.confirmButton).performClick();
            idle();
            assertFalse(Prefs.getBoolean(app, "ads_enabled", true));
            assertFalse(AdManager.isAdsEnabled());
            assertNull(prefs.findPreference("remove_ads"));
        } finally {
            clients.clear();
            clients.addAll(stored);
        }
    }
}
