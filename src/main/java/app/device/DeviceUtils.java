/*
 * Builds device identifiers from the system Android ID, after any prefix the caller gives. A
 * present ID becomes a stable name-based UUID tagged '2'. A missing ID gives a random UUID tagged
 * '9'. The class also returns the model name with its whitespace removed.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context ctx) {
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // This one fixed value is treated the same as a missing ID.
        if ("9774d56d682e549c".equals(androidId)) {
            return "";
        }
        return androidId == null ? "" : androidId;
    }

    public static String getDeviceModel() {
        String model = Build.MODEL;
        // Removes every whitespace character, so a model "Model X 2" becomes "ModelX2".
        return (model != null) ? model.trim().replaceAll("\\s*", "") : "";
    }

    /**
     * Prefix followed by a dash-free UUID: random when {@code seed} is empty, otherwise derived from it.
     */
    public static String buildId(String prefix, String seed) {
        // seed must not be null, since the equals call would throw.
        if (seed.equals("")) {
            return prefix + UUID.randomUUID().toString().replace("-", "");
        }
        // Hashes the seed bytes, so the same Android ID always yields the same 32 hex digits.
        return prefix + UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    public static String getDeviceId(Context context) {
        return getDeviceIdWithPrefix(context, "");
    }

    public static String getDeviceIdWithPrefix(Context context, String prefix) {
        try {
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                return buildId(prefix + '2', androidId);
            }
        } catch (Exception ignored) {
        }
        // Nothing is stored, so without an Android ID every call returns a different id.
        return buildId(prefix + '9', "");
    }
}
