// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK: every load gives one placeholder ad at once, on the calling thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class PlaceholderAdNative implements TTAdNative {
    /**
     * The ads made here build their views lazily from this context.
     */
    private final Context context;

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (listener != null) {
            listener.onSplashAdLoad(new TTSplashAd(context, adSlot));
        }
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        deliverExpressAd(adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        deliverExpressAd(adSlot, listener);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, adSlot);
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    private void deliverExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener == null) {
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        ads.add(new TTNativeExpressAd(context, adSlot));
        listener.onNativeExpressAdLoad(ads);
    }
}
