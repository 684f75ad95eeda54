package app.ui;

public final class LayoutIds {
    /**
     * WebViewFragment inflates this activity layout, not webFragmentLayout.
     */
    public static final int webActivityLayout = R.layout.activity_web_view;
    public static final int webFragmentLayout = R.layout.fragment_web_view;
}
