// Plain stand-in for the billing library (app.kit.core.billing), which can't be had here.
// This is not the real library.
package app.kit.core.billing;

import android.app.Activity;

public interface BillingClient {

    void connect(Activity activity);

    void disconnect();

    boolean hasProduct(String product);

    String getPrice(String product);

    void purchase(String product, PurchaseCallback callback);

    boolean isPurchased(String product);

    interface PurchaseCallback {
        void onResult(boolean success);
    }
}
