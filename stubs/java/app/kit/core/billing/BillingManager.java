// Plain stand-in for the billing library (app.kit.core.billing), which can't be had here.
// This is not the real library: by default it holds only the unpaid StoreBillingClient.
package app.kit.core.billing;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingManager {
    private static BillingManager instance;

    private final List<BillingClient> clients = new CopyOnWriteArrayList<>();

    private BillingManager() {
        clients.add(new StoreBillingClient());
    }

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * The live list; clients added to it are asked from then on.
     */
    public List<BillingClient> getClients() {
        return clients;
    }

    /**
     * True only when some client says the product is purchased.
     */
    public boolean isPurchased(Context context, String product) {
        for (BillingClient client : clients) {
            if (client != null && client.isPurchased(product)) {
                return true;
            }
        }
        return false;
    }
}
