/*
 * Static entry points for the remove-ads flow. One shows RemoveAdsDialogFragment and passes its
 * result to an optional callback; the other decides whether the remove-ads option is offered.
 */
package app.ui.ads;

import androidx.fragment.app.FragmentActivity;

import app.kit.core.billing.BillingManager;
import app.kit.core.prefs.Prefs;

public class RemoveAdsHelper {

    public interface RemoveAdsCallback {
        void onResult(boolean success);
    }

    public static void showRemoveAdsDialog(FragmentActivity activity, RemoveAdsCallback callback) {
        final RemoveAdsDialogFragment dialog = new RemoveAdsDialogFragment();
        dialog.setListener((result) -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });

        dialog.show(activity.getSupportFragmentManager(), "removeAdsDialog");
    }

    public static boolean canRemoveAds(FragmentActivity activity) {
        // True only when the ads_enabled preference is true (it defaults to true when unset) and
        // BillingManager reports remove_ads as purchased.
        return Prefs.getBoolean(activity, "ads_enabled", true)
                && BillingManager.getInstance().isPurchased(activity, "remove_ads");
    }
}
