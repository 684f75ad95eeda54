/*
 * Collects the layout ids of the about, app info, feedback and settings screens and of the consent
 * and remove-ads dialogs.
 */
package app.ui.ads;

public final class LayoutIds {
    public static final int about = R.layout.fragment_about;
    public static final int appInfo = R.layout.fragment_app_info;
    public static final int consentDialog = R.layout.dialog_consent;
    public static final int feedback = R.layout.fragment_feedback;
    public static final int removeAdsDialog = R.layout.dialog_remove_ads;
    public static final int settings = R.layout.fragment_settings;
}
