// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
// This is not the real SDK: it builds the placeholder block every stand-in ad shows.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlaceholderAdView {
    static final String LABEL = "AD";
    static final int BACKGROUND_COLOR = 0xFF607D8B;

    private PlaceholderAdView() {
    }

    /**
     * A plain block with a centred white "AD" on a solid colour. It takes the express size of the
     * slot (in dp) when one was set, and fills its parent otherwise.
     */
    static View create(Context context, AdSlot slot) {
        FrameLayout block = new FrameLayout(context);
        block.setBackgroundColor(BACKGROUND_COLOR);

        TextView label = new TextView(context);
        label.setText(LABEL);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(BACKGROUND_COLOR);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        block.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        int width = 0;
        int height = 0;
        if (slot != null) {
            width = dpToPx(context, slot.getExpressViewAcceptedWidth());
            height = dpToPx(context, slot.getExpressViewAcceptedHeight());
        }
        if (width > 0 && height > 0) {
            block.setMinimumWidth(width);
            block.setMinimumHeight(height);
            block.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            block.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return block;
    }

    /**
     * Shows the view in a cancelable dialog of the activity. Returns null when the activity is
     * gone.
     */
    static Dialog showInDialog(Activity activity, final View view, boolean fullScreen,
                               DialogInterface.OnDismissListener onDismiss) {
        if (activity == null || activity.isFinishing() || view == null) {
            return null;
        }
        final Dialog dialog;
        if (fullScreen) {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        } else {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        detach(view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (fullScreen) {
            // A full-screen dialog has no outside to touch, so a tap on the block closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }

    static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private static int dpToPx(Context context, float dp) {
        if (dp <= 0) {
            return 0;
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
