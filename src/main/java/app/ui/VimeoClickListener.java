/*
 * Click listener that has the main activity open one fixed Vimeo page, whichever view was clicked.
 */
package app.ui;

import android.view.View;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class VimeoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public VimeoClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Every click opens the same page; the view argument is not read.
        this.activity.openUrl("https://vimeo.com/watch");
    }
}
