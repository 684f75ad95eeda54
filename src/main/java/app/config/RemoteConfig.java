/*
 * Downloads a JSON file for one app and version, then copies its top-level keys into the
 * "remote_config" preferences, where getConfigValue reads them back. update builds the URL and
 * starts a ConfigDownloader, then moves the result to the activity's UI thread. There
 * saveConfigJson writes the keys and the optional callback receives the outcome. Saves only add or
 * overwrite keys, so keys missing from a newer file keep their old values.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class RemoteConfig {

    public static final String TAG = "RemoteConfig";

    /**
     * Kept for runOnUiThread; the application context serves the preferences and the package name.
     */
    public final Activity activity;
    public final Context context;

    public RemoteConfig(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /**
     * Stores every key of the JSON object as a string in the "remote_config" preferences, and
     * returns false when the text is not a JSON object.
     */
    public final boolean saveConfigJson(String configJson) {
        boolean saved = true;
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                .edit();
        try {
            JSONObject jsonObject = new JSONObject(configJson);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString turns non-string values into text, so {"tempo":120} is stored as "120"
                // and a nested object as its JSON text.
                String value = jsonObject.getString(key);
                editor.putString(key, value);
                Log.d(TAG, "update key: " + key + ", value: " + value);
            }

        } catch (Exception e) {
            // keys read before a parse error are still applied, but the update counts as failed
            saved = false;
        }

        // apply writes to disk in the background, but reads through these preferences right
        // afterwards already see the new entries.
        editor.apply();
        return saved;
    }

    public void update(String baseUrlFolder, String appName, int appVersion) {
        update(baseUrlFolder, appName, appVersion, null);
    }

    /**
     * Downloads {@code baseUrlFolder/<package>/appName_appVersion.json} and saves its keys;
     * the callback is run on the UI thread.
     */
    public void update(String baseUrlFolder, String appName, int appVersion, UpdateCallback callback) {
        // Locale.US keeps the version in ASCII digits; base "cfg", package p, name "demo" and
        // version 12 give "cfg/p/demo_12.json".
        String url = String.format(
                Locale.US,
                "%s/%s/%s_%d.json",
                baseUrlFolder, context.getPackageName(), appName, appVersion
        );
        ConfigDownloader configDownloader = new ConfigDownloader(context, url, new ConfigDownloader.DownloadCallback() {
            @Override
            public void onResult(String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Empty text means the download failed, so nothing is saved and the
                        // callback gets false.
                        if (TextUtils.isEmpty(result)) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        } else {
                            boolean saved = saveConfigJson(result);
                            if (callback != null) {
                                callback.onResult(saved);
                            }
                        }
                    }
                });
            }
        });

        // Returns at once while the download continues on its own thread.
        configDownloader.start();
    }

    public interface UpdateCallback {
        void onResult(boolean success);
    }

    public static String getConfigValue(Context context, String key) {
        String value = context.getApplicationContext()
                .getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                .getString(key, "");

        // A missing key and an empty stored value both come back as null, never as an empty
        // string.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return null;
    }
}
