/*
 * Routes tagged info logs and untagged warnings through the utility library's logger.
 */
package app.common.lib.util;

import com.blankj.utilcode.util.LogUtils;

public final class AppLogger {

    public static void info(String tag, String msg) {
        LogUtils.iTag(tag, msg);
    }

    public static void warn(String msg) {
        LogUtils.w(msg);
    }
}
