/*
 * Collects an email address and a message, sends them through FeedbackReporter, and reports the
 * outcome in an alert. The email is required once all spaces are stripped, but the message may be
 * empty. Cancel finishes the host activity at once; after a successful send, the activity finishes
 * when the user confirms the alert.
 */
package app.ui.ads;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.ui.BaseSdkFragment;
import app.ui.FeedbackReporter;

public class FeedbackFragment extends BaseSdkFragment {
    public FeedbackFragment() {
        super(LayoutIds.feedback);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(ViewIds.cancelButton).setOnClickListener(this::onBackClick);
        // The root view is passed along so that the inputs are read when the form is submitted,
        // not when the listener is set.
        view.findViewById(ViewIds.confirmButton).setOnClickListener((v) -> submitFeedback(view, v));
    }

    private void submitFeedback(View view, View confirmButton) {
        // Every space is removed, so " a b " becomes "ab" and an entry made only of spaces counts
        // as empty.
        final String email = ((TextView) view.findViewById(ViewIds.emailInput)).getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(email)) {
            final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                    .setMessage(getString(StringIds.emptyEmailError))
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                    })
                    .create();
            alertDialog.show();
            return;
        }

        final String message = ((TextView) view.findViewById(ViewIds.messageInput)).getText().toString();
        FeedbackReporter.sendFeedback(requireContext(), message, email, this::showSendResult);
    }

    /**
     * FeedbackReporter calls this with the send outcome. A failure only shows an alert, which
     * leaves the form filled in for another attempt.
     */
    private void showSendResult(boolean success) {
        if (success) {
            final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                    .setMessage(getString(StringIds.feedbackSentMessage))
                    .setPositiveButton(android.R.string.ok, (d, w) -> onFinishClick(d, w))
                    .create();
            alertDialog.show();
        } else {
            final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                    .setMessage(getString(StringIds.feedbackFailedMessage))
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                    })
                    .create();
            alertDialog.show();
        }
    }

    private void onFinishClick(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    private void onBackClick(View v) {
        requireActivity().finish();
    }
}
