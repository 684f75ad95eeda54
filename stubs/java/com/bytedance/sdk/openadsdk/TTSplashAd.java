// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK: the splash is a placeholder block that ends as soon as it is shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final Context context;
    private final AdSlot adSlot;
    private View view;

    TTSplashAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /**
     * Built on first use; fills its parent.
     */
    public View getSplashView() {
        if (view == null && context != null) {
            view = PlaceholderAdView.create(context, adSlot);
        }
        return view;
    }

    /**
     * Posts onAdTimeOver to the main looper, so the splash reports its end once shown.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        });
    }
}
