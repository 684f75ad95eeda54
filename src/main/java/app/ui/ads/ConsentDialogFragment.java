/*
 * Shows a full-screen consent dialog that cannot be cancelled, with a message embedding tappable
 * terms-of-service and privacy-policy labels. Each label opens its document in a web view screen.
 * The message is built from a format string, and a span is then laid over the first occurrence of
 * each label. The accept and decline buttons request dismissal first and only then call the
 * optional ConsentListener.
 */
package app.ui.ads;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.PrivacyPolicy;
import app.ui.WebViewFragment;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public class ConsentDialogFragment extends DialogFragment {

    public interface ConsentListener {
        void onAccept();

        void onDecline();
    }

    /**
     * Optional: when null, the buttons only dismiss the dialog. It must be set before the user can
     * tap a button.
     */
    public ConsentListener listener = null;

    public void setListener(ConsentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.consentDialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // Stretching the window to full size and clearing its background lets the inflated
            // layout draw everything the user sees, instead of the default dialog frame.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Neither a back press nor an outside tap closes the dialog, so it ends only through the
        // two buttons.
        setCancelable(false);

        final String termsLabel = getString(StringIds.termsOfServiceLabel);
        final String privacyLabel = getString(StringIds.privacyPolicyLabel);
        final String messageTemplate = getString(StringIds.consentMessageFormat, termsLabel, privacyLabel);
        final SpannableStringBuilder text = new SpannableStringBuilder(messageTemplate);

        // Register clickable spans for terms of service and privacy policy.
        int index = messageTemplate.indexOf(termsLabel);
        final ClickableSpan termsClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The activity is resolved when the span is tapped, so the fragment must still be
                // attached at that moment.
                Intent intent = new Intent(requireActivity(), SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", WebViewFragment.class.getName());
                intent.putExtra("extra_data", PrivacyPolicy.getTermsOfService(requireContext()));
                startActivity(intent);
            }
        };
        // Both labels must occur in the formatted message. indexOf gives the first match, and the
        // span starts there and covers the label's length: a label found at offset 10 with 5
        // characters spans 10 to 15.
        text.setSpan(termsClickSpan, index, index + termsLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireActivity(), SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", WebViewFragment.class.getName());
                intent.putExtra("extra_data", PrivacyPolicy.getPrivacyPolicy(requireContext()));
                startActivity(intent);
            }
        };
        index = messageTemplate.indexOf(privacyLabel);
        text.setSpan(privacyClickSpan, index, index + privacyLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) view.findViewById(ViewIds.message)).setText(text);
        ((TextView) view.findViewById(ViewIds.message)).setMovementMethod(LinkMovementMethod.getInstance());

        // The message view was given LinkMovementMethod just above. Without it, the clickable
        // spans would render but never receive taps.
        view.findViewById(ViewIds.confirmButton).setOnClickListener(this::onPositiveClick);
        view.findViewById(ViewIds.cancelButton).setOnClickListener(this::onNegativeClick);
    }

    @Override
    public void dismiss() {
        // Allowing state loss avoids an IllegalStateException when a button is tapped after the
        // host has saved its instance state.
        dismissAllowingStateLoss();
    }

    private void onPositiveClick(View view) {
        // Dismissal is requested before the listener is notified, so the listener runs while the
        // dialog is already closing.
        dismiss();
        if (null != listener) {
            listener.onAccept();
        }
    }

    private void onNegativeClick(View view) {
        dismiss();
        if (null != listener) {
            listener.onDecline();
        }
    }
}
