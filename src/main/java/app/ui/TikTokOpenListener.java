/*
 * Click handler that passes the TikTok trending page address to MainActivity.openUrl; the clicked
 * view itself is not used.
 */
package app.ui;

import android.view.View;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class TikTokOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public TikTokOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openUrl("https://www.tiktok.com/trending");
    }
}
