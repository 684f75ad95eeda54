// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK: the "video" is a placeholder block in a full-screen dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class TTFullScreenVideoAd {
    private final Context context;
    private final AdSlot adSlot;
    private View view;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the placeholder in a dialog, reports onAdShow, and reports onAdClose when the dialog
     * goes.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (view == null && context != null) {
            view = PlaceholderAdView.create(context, adSlot);
        }
        Dialog dialog = PlaceholderAdView.showInDialog(activity, view, true, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        if (dialog != null && listener != null) {
            listener.onAdShow();
        }
    }
}
