/*
 * Shows the app icon and version name on the about screen. A long press on the icon opens the app
 * info screen through SettingsNavigator.
 */
package app.ui.ads;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.kit.core.ui.common.AppUtils;
import app.ui.BaseSdkFragment;

public class AboutFragment extends BaseSdkFragment {
    public AboutFragment() {
        super(LayoutIds.about);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView logo = view.findViewById(ViewIds.logo);
        logo.setImageDrawable(AppUtils.getAppIcon(requireContext()));
        logo.setOnLongClickListener(this::onLogoLongClick);

        ((TextView) view.findViewById(ViewIds.versionText)).setText(AppUtils.getVersionName(requireContext()));
    }

    private boolean onLogoLongClick(View view) {
        SettingsNavigator.openAppInfo(requireActivity());
        // Returning true marks the long click as consumed, so no ordinary click is delivered after
        // it.
        return true;
    }
}
