/*
 * Fills the app info screen with the package name, the channel name from the AppSettings singleton
 * and the numeric version code. Its action button opens DetailsLauncher's details screen.
 */
package app.ui.ads;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.AppSettings;
import app.kit.core.ui.common.AppUtils;
import app.ui.BaseSdkFragment;
import app.ui.DetailsLauncher;

public class AppInfoFragment extends BaseSdkFragment {
    public AppInfoFragment() {
        super(LayoutIds.appInfo);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(ViewIds.packageText)).setText(requireContext().getPackageName());
        ((TextView) view.findViewById(ViewIds.channelText)).setText(AppSettings.getInstance().channelName);
        ((TextView) view.findViewById(ViewIds.versionCodeText)).setText(String.valueOf(AppUtils.getVersionCode(requireContext())));

        view.findViewById(ViewIds.actionButton).setOnClickListener(this::onActionClick);
    }

    private void onActionClick(View view) {
        DetailsLauncher.openDetailsScreen(requireActivity());
    }
}
