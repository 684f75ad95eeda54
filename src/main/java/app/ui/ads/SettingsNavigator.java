/*
 * Static launchers that each start SmartFragmentActivity with the class name of a fragment under
 * extra_fragment_class_name. The privacy-policy and terms launchers name WebViewFragment and also
 * pass the document from PrivacyPolicy under extra_data.
 */
package app.ui.ads;

import android.app.Activity;
import android.content.Intent;

import app.ui.PrivacyPolicy;
import app.ui.WebViewFragment;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public class SettingsNavigator {

    /**
     * Each launcher builds a fresh intent, so calling one twice starts the activity twice unless
     * its launch mode says otherwise.
     */
    public static void openAbout(Activity activity) {
        final Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", AboutFragment.class.getName());
        activity.startActivity(intent);
    }

    public static void openFeedback(Activity activity) {
        final Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", FeedbackFragment.class.getName());
        activity.startActivity(intent);
    }

    public static void openAppInfo(Activity activity) {
        final Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", AppInfoFragment.class.getName());
        activity.startActivity(intent);
    }

    public static void openPrivacyPolicy(Activity activity) {
        final Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebViewFragment.class.getName());
        // PrivacyPolicy receives the application context, so the lookup does not depend on this
        // activity instance.
        intent.putExtra("extra_data", PrivacyPolicy.getPrivacyPolicy(activity.getApplicationContext()));
        activity.startActivity(intent);
    }

    public static void openTermsOfService(Activity activity) {
        final Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebViewFragment.class.getName());
        intent.putExtra("extra_data", PrivacyPolicy.getTermsOfService(activity.getApplicationContext()));
        activity.startActivity(intent);
    }
}
