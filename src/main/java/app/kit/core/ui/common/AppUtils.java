/*
 * Each method takes this app's package name from the context and asks the utility library's app
 * helper for the value. The helper's class name is written out in full because it shares this
 * class's simple name.
 */
package app.kit.core.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The app's icon, name and version, as the package manager has them.
 */
public final class AppUtils {

    public static Drawable getAppIcon(Context context) {
        return com.blankj.utilcode.util.AppUtils.getAppIcon(context.getPackageName());
    }

    public static String getAppName(Context context) {
        return com.blankj.utilcode.util.AppUtils.getAppName(context.getPackageName());
    }

    public static String getVersionName(Context context) {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName(context.getPackageName());
    }

    public static int getVersionCode(Context context) {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode(context.getPackageName());
    }
}
