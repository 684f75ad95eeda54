/*
 * Provider that never shows or loads an ad. Each load or show call reports failure by returning
 * false and passing false to any non-null callback. Banner requests leave the container untouched.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class EmptyAdProvider extends AdProvider {
    @Override
    public boolean showInterstitial(String adId, ShowCallback callback) {
        // A null callback is allowed and is simply skipped.
        if (callback != null) {
            callback.onResult(false);
        }
        return false;
    }

    @Override
    public void loadInterstitial(String adId, LoadCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public boolean showAppOpen(Activity activity) {
        return false;
    }

    @Override
    public void showBanner(String adId, ViewGroup container) {
    }

    @Override
    public boolean showSplash(String adId, Activity activity) {
        return false;
    }

    @Override
    public String getAdName() {
        return "empty";
    }
}
