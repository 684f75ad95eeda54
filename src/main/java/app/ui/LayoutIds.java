package app.ui;

public final class LayoutIds {
    /**
     * WebViewFragment inflates this activity layout, not fragmentLayout.
     */
    public static final int alternateLayout = R.layout.activity_web_view;
    public static final int webFragmentLayout = R.layout.fragment_web_view;
}
