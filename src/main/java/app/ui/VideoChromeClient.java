/*
 * Mirrors the WebView's loading progress into MainActivity's progressBar on every progress
 * callback.
 */
package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garrorel.kdfvideosdownloader.MainActivity;

/**
 * Shows the page-load progress in the browser's progress bar until the page is loaded.
 */
public class VideoChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public VideoChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar shows while progress is below 100, for example at 40, and hides as soon as 100
        // arrives.
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
