package app.popup;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.ads.AdProvider;

/**
 * The popup interstitial at the default popup position: loaded once and shown in the activity
 * named by show.
 */
public class PopupAds {
    public static final PopupAds instance = new PopupAds();

    public FragmentActivity activity;
    public AdProvider provider;
    public boolean ready;

    public static PopupAds getInstance() {
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Names the activity the popup shows in once it is loaded.
     */
    public void show(FragmentActivity activity) {
        this.activity = activity;
    }

    public void load() {
        provider = AdManager.getProvider();
        provider.setActivity(activity);
        provider.loadInterstitial("popup_default", success -> {
            if (success) {
                ready = true;
                provider.showInterstitial("popup_default");
            }
        });
    }
}
