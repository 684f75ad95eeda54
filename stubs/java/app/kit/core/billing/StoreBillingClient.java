// Plain stand-in for the billing library (app.kit.core.billing), which can't be had here.
// This is not the real library: it offers "remove_ads", owns nothing, and every purchase fails.
package app.kit.core.billing;

import android.app.Activity;

public final class StoreBillingClient implements BillingClient {
    public static final String PRODUCT_REMOVE_ADS = "remove_ads";
    public static final String PRICE = "6.00";

    @Override
    public void connect(Activity activity) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean hasProduct(String product) {
        return PRODUCT_REMOVE_ADS.equals(product);
    }

    @Override
    public String getPrice(String product) {
        return hasProduct(product) ? PRICE : null;
    }

    /**
     * No store is reachable here, so the purchase fails at once.
     */
    @Override
    public void purchase(String product, PurchaseCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public boolean isPurchased(String product) {
        return false;
    }
}
