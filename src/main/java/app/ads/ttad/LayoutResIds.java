/*
 * Exposes the custom_channel_ads_layout layout resource id as one constant.
 */
package app.ads.ttad;

public final class LayoutResIds {
    public final static int LAYOUT = R.layout.custom_channel_ads_layout;
}
