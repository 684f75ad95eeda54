package app.ui.ads;

/**
 * Holds the resource id of the preferences XML.
 */
public final class PreferencesResIds {
    public static final int preferencesXml;

    static {
        preferencesXml = 2131886082;
    }
}
