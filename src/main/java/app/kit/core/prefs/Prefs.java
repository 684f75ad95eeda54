/*
 * Reads and writes booleans in the default shared preferences of the given context. putBoolean
 * uses apply, so the disk write happens later, while a read in the same process already sees the
 * new value.
 */
package app.kit.core.prefs;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * App flags kept in the default shared preferences.
 */
public final class Prefs {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
