/*
 * Hosts the settings screen: a preference list loaded from PreferencesResIds.preferencesXml inside
 * a child fragment, plus a default banner ad. The inner preference fragment links each known
 * preference key to a SettingsNavigator screen and fills the about summary with the version name.
 * It shows the remove-ads entry only when RemoveAdsHelper.canRemoveAds allows it, and removes the
 * entry once a purchase succeeds.
 */
package app.ui.ads;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.kit.core.ui.common.AppUtils;
import app.ui.BaseSdkFragment;

public class SettingsFragment extends BaseSdkFragment {
    public SettingsFragment() {
        super(LayoutIds.settings);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On recreation the child fragment manager restores the preference fragment itself, so
        // replacing it here would swap the restored fragment for a fresh instance.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.preferencesContainer, new SettingsPreferenceFragment())
                    .commit();
        }

        // Passes the banner container to the ad manager from the base fragment. This runs on every
        // view creation, recreation included.
        getAdManager().showDefaultBanner(view.findViewById(ViewIds.adContainer));
    }

    public static class SettingsPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(PreferencesResIds.preferencesXml, rootKey);

            // Each key is looked up on its own and skipped when the XML lacks it, so preferences
            // can be dropped from the resource without changes here.
            final Preference privacyPolicyPref = findPreference("privacy_policy");
            if (privacyPolicyPref != null) {
                privacyPolicyPref.setOnPreferenceClickListener(this::onPrivacyPolicyClick);
            }

            final Preference termsServicePref = findPreference("terms_service");
            if (termsServicePref != null) {
                termsServicePref.setOnPreferenceClickListener(this::onTermsClick);
            }

            final Preference feedbackPref = findPreference("feedback");
            if (feedbackPref != null) {
                feedbackPref.setOnPreferenceClickListener(this::onFeedbackClick);
            }

            final Preference aboutPref = findPreference("about");
            if (aboutPref != null) {
                aboutPref.setSummary(getString(StringIds.aboutSummaryFormat, AppUtils.getVersionName(requireContext())));
                aboutPref.setOnPreferenceClickListener(this::onAboutClick);
            }

            final Preference removeAdsPref = findPreference("remove_ads");
            if (removeAdsPref != null) {
                // canRemoveAds is checked only once, when the preferences are built. When it
                // returns false, the entry is removed from the screen rather than disabled.
                if (RemoveAdsHelper.canRemoveAds(requireActivity())) {
                    removeAdsPref.setOnPreferenceClickListener((pref) -> onRemoveAdsClick(removeAdsPref, pref));
                } else {
                    getPreferenceScreen().removePreference(removeAdsPref);
                }
            }
        }

        private boolean onPrivacyPolicyClick(Preference preference) {
            SettingsNavigator.openPrivacyPolicy(requireActivity());
            return true;
        }

        private boolean onTermsClick(Preference preference) {
            SettingsNavigator.openTermsOfService(requireActivity());
            return true;
        }

        private boolean onFeedbackClick(Preference preference) {
            SettingsNavigator.openFeedback(requireActivity());
            return true;
        }

        private boolean onAboutClick(Preference preference) {
            SettingsNavigator.openAbout(requireActivity());
            return true;
        }

        /**
         * The dialog result arrives later: on true, the captured remove-ads preference is taken
         * off the screen, and on false it stays. Returning true marks the click as handled.
         */
        private boolean onRemoveAdsClick(Preference removeAdsPref, Preference preference) {
            RemoveAdsHelper.showRemoveAdsDialog(requireActivity(), (result) -> {
                if (result) {
                    getPreferenceScreen().removePreference(removeAdsPref);
                }
            });
            return true;
        }
    }
}
