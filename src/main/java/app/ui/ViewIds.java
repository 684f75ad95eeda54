/*
 * Static view id constants; WebViewFragment uses them to find its web view and loading indicator.
 */
package app.ui;

public final class ViewIds {
    public static final int titleId = R.id.toolbarTextView;
    public static final int webViewId = R.id.web_view;
    public static final int loadingId = R.id.progress_bar;
}
