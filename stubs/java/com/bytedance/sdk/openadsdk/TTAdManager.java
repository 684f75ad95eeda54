// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    /**
     * The returned loader keeps the context and builds placeholder views from it.
     */
    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }
}
