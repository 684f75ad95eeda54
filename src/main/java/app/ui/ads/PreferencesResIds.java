/*
 * Exposes the preferences XML resource id used by the settings screen.
 */
package app.ui.ads;

public final class PreferencesResIds {
    public static final int preferencesXml = R.xml.preferences;
}
