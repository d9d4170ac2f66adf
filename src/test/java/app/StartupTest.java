/*
 * Robolectric tests of what happens when the app starts and when video details open. A launch must
 * pass through MainApplication, which leaves an appOpenManager and registers a notification
 * channel named after the package, and end on the home screen with the browser hidden.
 * VideoDetailsActivity takes its video as JSON in the VideoInfo extra and loads the thumbnail from
 * the URL given there, which the test serves itself with the launcher icon's bytes. Each opening
 * of the details through the floating button moves ShowNo in the AdsShow preferences.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.garrorel.kdfvideosdownloader.MainActivity;
import com.garrorel.kdfvideosdownloader.MainApplication;
import com.garrorel.kdfvideosdownloader.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrorel.kdfvideosdownloader.gui.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The start through MainApplication, the thumbnail loader and the interstitial's turn. */
public class StartupTest extends AppTestBase {
    @Test
    public void launchesThroughMainApplicationToTheHomeScreen() {
        MainActivity activity = launch(true);
        assertNotNull(((MainApplication) activity.getApplication()).appOpenManager);
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("com.garrorel.kdfvideosdownloader"));
        assertEquals(View.VISIBLE, activity.startGroup.getVisibility());
        assertEquals(View.GONE, activity.browserGroup.getVisibility());
    }

    @Test
    public void thumbnailIsLoadedFromItsUrl() throws Exception {
        // serve publishes the PNG bytes at /thumb.png and returns their URL, so the image is
        // fetched over HTTP the way a real thumbnail is.
        String url = serve("/thumb.png", Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png")));
        Intent intent = new Intent().putExtra("VideoInfo", "{\"title\": \"t\", \"thumbnail\": \"" + url + "\"}");
        ImageView thumbnail = start(Robolectric.buildActivity(VideoDetailsActivity.class, intent)).findViewById(R.id.thumbnail);
        // The drawable is set only once the fetch has finished, so the test polls with await
        // instead of checking right away.
        await(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void everyFifthDetailsOpeningTriesTheInterstitial() {
        MainActivity activity = launch(true);
        // Any non-null jsonResult, even an empty object, makes the floating button open the
        // details instead of the no-video toast, and only that path moves ShowNo.
        activity.jsonResult = new Gson().fromJson("{}", JsonObject.class);
        SharedPreferences prefs = activity.getSharedPreferences("AdsShow", 0);
        // Openings one to four store ShowNo equal to their count, the fifth stores 5, and the
        // sixth leaves it at 5 instead of going on to 6.
        for (int opening = 1; opening <= 4; opening++) {
            activity.fab.performClick();
            assertEquals(opening, prefs.getInt("ShowNo", -1));
        }
        activity.fab.performClick();
        assertEquals(5, prefs.getInt("ShowNo", -1));
        activity.fab.performClick();
        assertEquals(5, prefs.getInt("ShowNo", -1));
    }
}
