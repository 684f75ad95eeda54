/*
 * Base fragment that gives each instance the shared ad provider and its own SDK module, and ties
 * both to the view lifecycle. On view creation it attaches the provider, may start an app-open ad,
 * attaches the context to the module and runs init only while SdkManager reports it uninitialized.
 * onDestroyView destroys the module and resets the provider.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.ads.AdProvider;
import app.popup.PopupAds;
import app.sdk.SdkManager;
import app.sdk.SdkModule;

/** Provide commonly used SDK modules. */
public abstract class BaseSdkFragment extends Fragment {

    public final AdProvider adManager;
    public final SdkModule sdkModule;

    public BaseSdkFragment(int contentLayoutId) {
        super(contentLayoutId);
        adManager = AdManager.getProvider();
        // A new module per fragment, carrying whatever SdkConfig is current at construction.
        sdkModule = SdkManager.createModule();
    }

    public BaseSdkFragment() {
        super();
        adManager = AdManager.getProvider();
        sdkModule = SdkManager.createModule();
    }

    public AdProvider getAdManager() {
        return adManager;
    }

    @Override
    public void onDestroyView() {
        sdkModule.destroy();
        adManager.reset();

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adManager.attachFragment(this);
        // When no skip is pending, the app-open load runs, and then a skip is requested for the
        // next check.
        if (!AdManager.isAppOpenSkipped()) {
            adManager.dispose();
            AdManager.loadAppOpen();
            AdManager.skipNextAppOpen();
        }

        // This comes before init because modules such as UmengModule read the context inside init.
        sdkModule.attachContext(requireContext());
        if (!SdkManager.isInitialized()) {
            sdkModule.init();
            // Marked after init succeeds, so later fragments skip init through the static flag.
            SdkManager.markInitialized();
        }

        if (!PopupAds.getInstance().isReady()) {
            PopupAds.getInstance().show(requireActivity());
            PopupAds.getInstance().load();
        }
    }
}
