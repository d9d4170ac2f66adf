/*
 * Runnable that loads a URL into the main activity's web view and switches the screen from the
 * start layout to the browser layout.
 */
package app.ui;

import android.view.View;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class LoadUrlTask implements Runnable {
    public final MainActivity activity;
    public final String url;

    @Override
    public final void run() {
        activity.webView.loadUrl(url);
        // Marks the bottom navigation item at index 1 as selected, so that menu must hold at least
        // two items.
        activity.bottomNav.getMenu().getItem(1).setChecked(true);
        // The browser replaces both spinner and home.
        activity.progressBar.setVisibility(View.GONE);
        activity.startGroup.setVisibility(View.GONE);
        activity.browserGroup.setVisibility(View.VISIBLE);
    }

    /**
     * The activity's views are touched in run, so the task must run where those views may be
     * changed.
     */
    public LoadUrlTask(final MainActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }
}
