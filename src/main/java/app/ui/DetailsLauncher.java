/*
 * Opens a details screen through an implicit intent with a custom action, passing app,
 * ad-platform, remote-config and privacy-policy details as extras; any failure is silently
 * ignored.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.kit.core.ui.common.AppUtils;

public class DetailsLauncher {
    public static void openDetailsScreen(FragmentActivity activity) {
        try {
            Intent intent = new Intent("com.qixinginc.operation.action.Details");
            intent.putExtra("extra_smartapp_version", "1.1-alpha52");
            intent.putExtra("extra_company_name", AppSettings.getInstance().companyName);
            intent.putExtra("extra_package_name", activity.getPackageName());
            intent.putExtra(
                    "extra_channel_name", AppSettings.getInstance().channelName);
            intent.putExtra("extra_version_code", AppUtils.getVersionCode(activity));
            intent.putExtra("extra_ads_platform", AdManager.getProvider().getAdName());
            intent.putExtra("extra_remote_config_url", AppSettings.getInstance().configUrl);
            // The extra carries rendered HTML whose placeholders PrivacyPolicy has already
            // replaced.
            intent.putExtra(
                    "extra_privacy_policy_text",
                    PrivacyPolicy.getPrivacyPolicy(activity.getApplicationContext()));
            // Throws ActivityNotFoundException when nothing handles the action; the catch turns
            // that into a no-op.
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
