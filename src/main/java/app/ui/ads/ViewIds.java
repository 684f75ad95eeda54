/*
 * Names in one place the view ids used by the ads screens and dialogs: the about page fields, the
 * dialog message and buttons, the feedback inputs, and the preference and ad containers.
 */
package app.ui.ads;

public final class ViewIds {
    public static final int logo = R.id.logo;
    public static final int versionText = R.id.version_text;
    public static final int packageText = R.id.package_text;
    public static final int channelText = R.id.channel_text;
    public static final int versionCodeText = R.id.version_code_text;
    public static final int actionButton = R.id.action_button;
    public static final int message = R.id.message;
    public static final int confirmButton = R.id.confirm_button;
    public static final int cancelButton = R.id.cancel_button;
    public static final int emailInput = R.id.email_input;
    public static final int messageInput = R.id.message_input;
    public static final int preferencesContainer = R.id.preferences_container;
    /**
     * The third main tab hosts its banner in the view with this id.
     */
    public static final int adContainer = R.id.ad_container;
}
