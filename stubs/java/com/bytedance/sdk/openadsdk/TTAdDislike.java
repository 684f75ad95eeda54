// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
