/*
 * Click handler that passes the mobile Facebook home address to MainActivity.openUrl; the clicked
 * view itself is not used.
 */
package app.ui;

import android.view.View;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class FacebookOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public FacebookOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openUrl("https://m.facebook.com");
    }
}
