package app.beat.core;

import android.os.SystemClock;

public final class ClickUtils {
    public static final long MIN_CLICK_DELAY_MS = 500;
    /**
     * When the last tap that got through was made; 0 before any.
     */
    public static long lastClickTime;

    /**
     * True when the previous tap that got through was less than MIN_CLICK_DELAY_MS ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
