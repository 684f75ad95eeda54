/*
 * Returns the Application held by the utility library, for code without a Context.
 */
package app.common.lib.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public final class AppContextHolder {

    public static Application getApplication() {
        return Utils.getApp();
    }
}
