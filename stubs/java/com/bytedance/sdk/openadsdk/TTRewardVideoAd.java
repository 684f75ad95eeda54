// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK: the type exists only so the app can hold a reference to it.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
