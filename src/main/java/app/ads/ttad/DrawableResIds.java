/*
 * Exposes the demo_icon drawable resource id as one constant.
 */
package app.ads.ttad;

public final class DrawableResIds {
    public final static int ICON = R.drawable.demo_icon;
}
