/*
 * One shared instance over the utility library's default store. Each call goes to that store anew,
 * so the instance itself holds no state.
 */
package app.common.lib.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's default key-value store.
 */
public final class Prefs {
    private static final Prefs instance = new Prefs();

    public static Prefs getInstance() {
        return instance;
    }

    public String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
