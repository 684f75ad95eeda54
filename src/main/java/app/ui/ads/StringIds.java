package app.ui.ads;

public final class StringIds {
    public static final int termsOfServiceLabel = R.string.terms_of_service;
    public static final int privacyPolicyLabel = R.string.privacy_policy;
    /**
     * Takes the terms label, then the privacy label.
     */
    public static final int consentMessageFormat = R.string.consent_message;
    public static final int emptyEmailError = R.string.feedback_empty_email;
    public static final int feedbackSentMessage = R.string.feedback_sent;
    public static final int feedbackFailedMessage = R.string.feedback_failed;
    /**
     * Each of the next three takes one argument: the price, or the version name.
     */
    public static final int removeAdsMessageFormat = R.string.remove_ads_message;
    public static final int removeAdsButtonFormat = R.string.remove_ads_button;
    public static final int aboutSummaryFormat = R.string.about_summary;
}
