// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK: the ad is a placeholder block that renders at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private View view;
    private boolean destroyed;
    private int slideIntervalTime;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The placeholder never offers a dislike choice, so the callback is not called.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Reports onRenderSuccess at once with the slot's express size in dp.
     */
    public void render() {
        View adView = getExpressAdView();
        if (adView == null || listener == null) {
            return;
        }
        float width = adSlot != null ? adSlot.getExpressViewAcceptedWidth() : 0f;
        float height = adSlot != null ? adSlot.getExpressViewAcceptedHeight() : 0f;
        listener.onRenderSuccess(adView, width, height);
    }

    /**
     * Built on first use; null once destroyed.
     */
    public View getExpressAdView() {
        if (view == null && !destroyed && context != null) {
            view = PlaceholderAdView.create(context, adSlot);
        }
        return view;
    }

    /**
     * Shows the view in a dialog, reports onAdShow, and reports onAdDismiss when the dialog goes.
     */
    public void showInteractionExpressAd(Activity activity) {
        final View adView = getExpressAdView();
        Dialog dialog = PlaceholderAdView.showInDialog(activity, adView, false, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        if (dialog != null && listener != null) {
            listener.onAdShow(adView, 0);
        }
    }

    /**
     * Drops the view. It is not removed from a parent it was added to.
     */
    public void destroy() {
        destroyed = true;
        view = null;
    }
}
