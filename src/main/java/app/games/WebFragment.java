/*
 * Shows a page in a WebView under a title. onCreateView sets the title and hides one view for
 * users without role 1. It then reports load progress through ProgressChromeClient, turns on
 * JavaScript, loads url and finally sets UrlViewClient kind 1.
 */
package app.games;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebFragment extends base.BaseFragment {
    public final String title;
    public final String url;
    public WebView webView;
    public ProgressBar progressBar;
    public View rootView;

    /**
     * The no-argument constructor uses a fixed default address with an empty title.
     */
    public WebFragment() {
        url = "www.google.com";
        title = "";
    }

    public WebFragment(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        rootView = inflater.inflate(2131492935, container, false);
        ((TextView) rootView.findViewById(2131296969)).setText(title);
        if (!format.TextFormatter.hasRole(state.AppState.userRole, 1)) {
            rootView.findViewById(2131296608).setVisibility(8);
        }
        webView = (WebView) rootView.findViewById(2131297023);
        progressBar = (ProgressBar) rootView.findViewById(2131296814);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // loadUrl is called before the WebViewClient is set on the next line.
        webView.loadUrl(url);
        webView.setWebViewClient(new UrlViewClient(1));
        return rootView;
    }
}
