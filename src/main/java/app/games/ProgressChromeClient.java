package app.games;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The web page's loading progress, shown by the fragment's progress bar until it completes. */
public final class ProgressChromeClient extends WebChromeClient {
    public final WebFragment fragment;

    public ProgressChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        fragment.progressBar.setProgress(progress);
        fragment.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
