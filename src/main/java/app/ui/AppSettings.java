/*
 * Holds app-wide branding, endpoint and feature-flag values in one process-wide instance that
 * callers read through getInstance and may replace with setInstance. Defaults are compiled in. The
 * Context constructor overrides them key by key from a bundled company config asset. The
 * reporters, launcher and policy builder read these fields through getInstance on each call, so a
 * replaced instance affects their later calls.
 */
package app.ui;

import android.content.Context;

import com.qixinginc.module.smartapp.base.BaseActivity;

import app.util.AssetUtils;

import org.json.JSONObject;

/** App-wide settings. */
public class AppSettings {
    public static AppSettings instance = new AppSettings();

    /** Feature bit flags. */
    public int flags = 6;

    public Class<? extends BaseActivity> activityClass;
    public String channelName = "default";
    public String configUrl = "https://config.company.example/ad_conf";
    public String feedbackUrl = "https://feedback.company.example";
    public String companyName = "Example Corp";
    public String contactEmail = "contact@company.example";

    public static AppSettings getInstance() {
        return instance;
    }

    public static void setInstance(AppSettings instance) {
        AppSettings.instance = instance;
    }

    /** Whether the activity is of the configured main activity class. */
    public static boolean isMainActivity(BaseActivity activity) {
        // Exact class match: a subclass of activityClass gives false, and so does a null
        // activityClass.
        return activity.getClass() == getInstance().activityClass;
    }

    public void disableBit2() {
        // With the default flags, 6 becomes 4.
        clearFlags(2);
    }

    public boolean isFeatureEnabled() {
        // The default 6 sets only the bits 2 and 4, so this is false until bit 8 is set.
        return (flags & 8) != 0;
    }

    public void clearFlags(int flags) {
        // Clears only the given bits; clearing a bit that is already clear changes nothing.
        this.flags &= ~flags;
    }

    public final void loadCompanyConfig(Context context) {
        // A missing asset keeps every current value; each key that is present overrides one field,
        // and absent keys keep theirs.
        if (AssetUtils.exists(context, "smartapp/company.config")) {
            try {
                String content = AssetUtils.read(context, "smartapp/company.config");
                JSONObject rootNode = new JSONObject(content);
                // A parse or type error stops at the failing key, and fields assigned before it
                // keep their new values.
                if (rootNode.has("remoteConfigUrl")) {
                    configUrl = rootNode.getString("remoteConfigUrl");
                }
                if (rootNode.has("feedBackUrl")) {
                    feedbackUrl = rootNode.getString("feedBackUrl");
                }
                if (rootNode.has("companyName")) {
                    companyName = rootNode.getString("companyName");
                }
                if (rootNode.has("contactEmail")) {
                    contactEmail = rootNode.getString("contactEmail");
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Keeps the compiled-in defaults without reading any asset.
     */
    public AppSettings() {}

    public AppSettings(Context context) {
        loadCompanyConfig(context);
    }
}
