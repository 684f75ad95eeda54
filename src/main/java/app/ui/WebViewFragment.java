package app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A fragment showing the URL passed in the "extra_url" argument, or else the HTML passed in the
 * "extra_data" argument.
 */
public class WebViewFragment extends Fragment {

    public WebView webView;
    public View loadingView;

    public WebViewFragment() {
        // The layout must contain the web_view and progress_bar IDs, or the findViewById results
        // are null.
        super(LayoutIds.webActivityLayout);
    }

    /**
     * A non-empty URL wins; the data argument is only used when the URL is missing or empty.
     */
    public final void loadContent() {
        Bundle args = getArguments();
        // Without arguments nothing loads, and the loading view keeps its layout visibility.
        if (args == null) return;

        String url = args.getString("extra_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            return;
        }

        String data = args.getString("extra_data");
        if (!TextUtils.isEmpty(data)) {
            // Loaded as is: with no base URL relative links are not resolved, and '#', '%' and
            // non-ASCII text need no encoding.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(ViewIds.webViewId);
        loadingView = view.findViewById(ViewIds.loadingId);
        // The client must be set before loadContent so the first page's start and finish events
        // toggle the loading view.
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                });
        loadContent();
    }
}
