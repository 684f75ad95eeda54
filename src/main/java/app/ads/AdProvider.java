/*
 * Base class for ad providers. Subclasses implement the splash, banner, interstitial and app-open
 * calls. The convenience overloads here fill in default ad ids or a null callback and forward to
 * those abstract methods. The initialize, dispose and reset hooks do nothing unless a subclass
 * overrides them.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class AdProvider {

    /**
     * Every new provider starts in ALWAYS_SUCCESS mode.
     */
    public AdMode mode = AdMode.ALWAYS_SUCCESS;
    public AdsConfig config;
    public FragmentActivity activity;

    public void initialize(Application app) {
    }

    public abstract boolean showSplash(String adId, Activity activity);

    public boolean showDefaultSplash(Activity activity) {
        return showSplash("splash_default", activity);
    }

    public abstract void showBanner(String adId, ViewGroup container);

    public void showDefaultBanner(ViewGroup container) {
        showBanner("banner_default", container);
    }

    public void loadInterstitial(String adId) {
        // Passes a null callback, so every implementation must accept null here, as
        // EmptyAdProvider does.
        loadInterstitial(adId, null);
    }

    public abstract void loadInterstitial(String adId, LoadCallback callback);

    public boolean showInterstitial(String adId) {
        return showInterstitial(adId, null);
    }

    public abstract boolean showInterstitial(String adId, ShowCallback callback);

    public abstract String getAdName();

    public void attachFragment(Fragment frag) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only after attachment.
        setActivity(frag.requireActivity());
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract boolean showAppOpen(Activity activity);

    public void setConfig(AdsConfig config) { 
        this.config = config;
    }

    public void dispose() {
    }

    public void reset() {
    }

    public enum AdMode {
        DEFAULT,
        ALWAYS_SUCCESS,
        ALWAYS_FAILED
    }
}
