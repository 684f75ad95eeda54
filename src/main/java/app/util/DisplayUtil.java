/*
 * Screen width in pixels, and pixel-to-dp conversion.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;

public final class DisplayUtil {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels to density-independent pixels.
     */
    public static float toDp(int pixels) {
        // Uses the system density rather than an activity's. At density 2.0, 300 pixels give 150
        // dp.
        return pixels / Resources.getSystem().getDisplayMetrics().density;
    }
}
