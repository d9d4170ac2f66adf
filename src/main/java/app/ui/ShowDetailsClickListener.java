/*
 * Opens VideoDetailsActivity with the last extraction result, serialized with toString under the
 * VideoInfo extra and started with request code 1001 so that the activity can match the reply.
 * After the start, Utils.shouldShowInterstitial decides whether MainActivity.onDetailsOpened also
 * runs.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.garrorel.kdfvideosdownloader.MainActivity;
import com.garrorel.kdfvideosdownloader.gui.VideoDetailsActivity;
import com.garrorel.kdfvideosdownloader.Utils;
import com.google.gson.JsonElement;

public class ShowDetailsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowDetailsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While jsonResult is null nothing has been extracted yet, so only a message is shown.
        JsonElement info = activity.jsonResult;
        if (info != null) {
            Intent intent = new Intent(activity.context, VideoDetailsActivity.class);
            intent.putExtra("VideoInfo", info.toString());
            activity.startActivityForResult(intent, 1001);
            if (Utils.shouldShowInterstitial(activity.context)) {
                MainActivity.onDetailsOpened(activity);
            }
        } else {
            activity.showToast("No Video Found!");
        }
    }
}
