package app.ui;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class LoadUrlTask implements Runnable {
    public final MainActivity activity;
    public final String url;

    @Override
    public final void run() {
        final MainActivity mainActivity = this.activity;
        final String s = this.url;
        mainActivity.webView.loadUrl(s);
        // Index 1 is the second navigation item, marked as current.
        mainActivity.bottomNav.getMenu().getItem(1).setChecked(true);
        // 8 is View.GONE and 0 is View.VISIBLE, so the browser replaces both spinner and home.
        mainActivity.progressBar.setVisibility(8);
        mainActivity.startGroup.setVisibility(8);
        mainActivity.browserGroup.setVisibility(0);
    }

    public LoadUrlTask(final MainActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }
}
