/*
 * Click handler that passes the Instagram home address to MainActivity.openUrl; the clicked view
 * itself is not used.
 */
package app.ui;

import android.view.View;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class InstagramOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public InstagramOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openUrl("https://www.instagram.com/");
    }
}
