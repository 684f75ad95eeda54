/*
 * Offers a remove-ads purchase in a full-screen dialog. When the view is created, it connects
 * every billing client from BillingManager, keeps those offering the remove_ads product and
 * disconnects the rest. The kept clients are disconnected when the view is destroyed. A successful
 * purchase turns the ads_enabled preference off, removes ads through AdManager, dismisses the
 * dialog and reports true; cancel dismisses the dialog and reports false.
 */
package app.ui.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ads.AdManager;
import app.kit.core.billing.BillingClient;
import app.kit.core.billing.BillingManager;
import app.kit.core.prefs.Prefs;

import java.util.ArrayList;

public class RemoveAdsDialogFragment extends DialogFragment {
    public interface PurchaseCallback {
        void onResult(boolean success);
    }

    /**
     * Holds the clients connected by this dialog that offer remove_ads. This dialog owns them
     * until onDestroyView disconnects them.
     */
    public final ArrayList<BillingClient> billingClients = new ArrayList<>();
    public PurchaseCallback listener = null;

    public RemoveAdsDialogFragment() {
        super(LayoutIds.removeAdsDialog);
    }

    public void setListener(PurchaseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        for (final BillingClient billingClient : billingClients) {
            billingClient.disconnect();
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(ViewIds.cancelButton).setOnClickListener(this::onCancelClick);

        // Cleared first so that a recreated view does not keep clients from a previous view.
        billingClients.clear();

        final BillingManager billingManager = BillingManager.getInstance();
        for (BillingClient billingClient : billingManager.getClients()) {
            billingClient.connect(requireActivity());
            if (billingClient.hasProduct("remove_ads")) {
                billingClients.add(billingClient);
            } else {
                billingClient.disconnect();
            }
        }

        // The price and the purchase action are set only when exactly one client offers the
        // product. With zero or several clients, the confirm button gets no click listener and
        // keeps the layout's own text.
        if (billingClients.size() == 1) {
            final BillingClient billingClient = billingClients.get(0);
            final String price = String.valueOf(billingClient.getPrice("remove_ads"));
            ((TextView) view.findViewById(ViewIds.message)).setText(getString(StringIds.removeAdsMessageFormat, price));
            ((Button) view.findViewById(ViewIds.confirmButton)).setText(getString(StringIds.removeAdsButtonFormat, price));
            view.findViewById(ViewIds.confirmButton).setOnClickListener((v) -> startPurchase(billingClient, v));
        }
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    private void onCancelClick(View view) {
        dismiss();
        if (null != listener) {
            listener.onResult(false);
        }
    }

    private void startPurchase(BillingClient billingClient, View view) {
        billingClient.purchase("remove_ads", this::onPurchaseResult);
    }

    /**
     * A failed purchase changes nothing: the dialog stays open and the listener is not called, so
     * the user can retry or cancel.
     */
    private void onPurchaseResult(boolean success) {
        if (success) {
            // The preference is written before ads are removed and before the listener runs, so a
            // listener that reads ads_enabled sees false.
            Prefs.putBoolean(requireContext(), "ads_enabled", false);
            AdManager.removeAds(requireContext());

            dismiss();
            if (null != listener) {
                listener.onResult(true);
            }
        }
    }
}
