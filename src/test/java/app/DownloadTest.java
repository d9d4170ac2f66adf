/*
 * Tests the download flow end to end against a local server. A pick arrives as an activity result,
 * the file is written to downloadDir, and the list, the media scanner and the notification reflect
 * it. Further tests cover deleting, relaunching, a file removed while paused, and a 404.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrorel.kdfvideosdownloader.MainActivity;
import com.garrorel.kdfvideosdownloader.R;
import com.garrorel.kdfvideosdownloader.gui.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;

/** Downloads through the download manager, from a server on 127.0.0.1. */
public class DownloadTest extends AppTestBase {
    /**
     * 100,000 zero bytes; the written file's length is compared against this.
     */
    static final byte[] VIDEO = new byte[100_000];

    static void pick(MainActivity activity, String name, String url) {
        // Delivers the result the details screen returns, with request code 1001 and the
        // VideoName, VideoUrl and VideoExt extras, straight to onActivityResult.
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("VideoName", name)
                .putExtra("VideoUrl", url).putExtra("VideoExt", "mp4"));
    }

    static String row(MainActivity activity, int i, int id) {
        return ((TextView) activity.recyclerView.getChildAt(i).findViewById(id)).getText().toString();
    }

    static boolean rowSays(MainActivity activity, int i, String status) {
        // The child count check keeps the poll from reading a row that has not been laid out yet.
        return activity.recyclerView.getChildCount() > i && row(activity, i, R.id.downloadStatus).equals(status);
    }

    File downloaded(MainActivity activity) throws Exception {
        pick(activity, "clip", serve("/clip.mp4", VIDEO));
        await(() -> rowSays(activity, 0, "COMPLETED 100%"));
        // Waits for the completed row, then returns where the file should be, named from VideoName
        // and VideoExt.
        return new File(activity.downloadDir, "clip.mp4");
    }

    @Test
    public void pickedFormatIsDownloadedListedAndAnnounced() throws Exception {
        MainActivity activity = launch(true);
        String url = serve("/clip.mp4", VIDEO);
        // Feeds an extraction result with one hd format at the local URL, which is what the fab
        // then opens.
        MainActivity.onVideoExtracted(activity, new StringBuilder("{\"title\": \"clip\", \"formats\": [{\"format\": \"hd\", \"url\": \""
                + url + "\", \"ext\": \"mp4\"}]}"), url);
        activity.fab.performClick();
        // The details screen is built from the very intent the activity started.
        VideoDetailsActivity details = start(Robolectric.buildActivity(VideoDetailsActivity.class, started(activity)));
        ((androidx.recyclerview.widget.RecyclerView) details.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Returns the details screen's result code and intent to the activity, completing the
        // round trip.
        shadowOf(activity).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        await(() -> rowSays(activity, 0, "COMPLETED 100%"));
        File file = new File(activity.downloadDir, "clip.mp4");
        assertEquals("clip.mp4", row(activity, 0, R.id.downloadName));
        assertEquals(100, ((android.widget.ProgressBar) activity.recyclerView.getChildAt(0).findViewById(R.id.downloadProgress)).getProgress());
        assertEquals(VIDEO.length, file.length());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        // The completion notification is looked up by id 1002 and names the file.
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1002);
        assertEquals("clip.mp4", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Download Completed", notification.extras.getString(Notification.EXTRA_TEXT));

        // Picking the same name again must not overwrite clip.mp4: the second row gets a name of
        // clip_ followed by word characters.
        pick(activity, "clip", url);
        await(() -> rowSays(activity, 1, "COMPLETED 100%"));
        assertTrue(row(activity, 1, R.id.downloadName).matches("clip_\\w+\\.mp4"));
    }

    @Test
    public void actionButtonDeletesTheDownloadAndItsFile() throws Exception {
        MainActivity activity = launch(true);
        File file = downloaded(activity);
        View button = activity.recyclerView.getChildAt(0).findViewById(R.id.downloadAction);
        button.performClick();
        // The button is disabled at once, before the row and file are gone.
        assertFalse(button.isEnabled());
        await(() -> activity.recyclerView.getChildCount() == 0);
        assertFalse(file.exists());
    }

    @Test
    public void aLaterLaunchListsTheCompletedDownloads() throws Exception {
        MainActivity first = launch(true);
        File file = downloaded(first);
        // The first activity is destroyed and the scanner log cleared, so the saved path and the
        // row below can only come from the second launch.
        controllers.get(0).pause().stop().destroy();
        ShadowMediaScannerConnection.reset();
        MainActivity second = launch(true);
        await(() -> rowSays(second, 0, "COMPLETED 100%"));
        assertEquals(1, second.recyclerView.getChildCount());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        assertFalse(second.progressDialog.isShowing());
    }

    @Test
    public void onResumeADownloadWhoseFileIsGoneIsDropped() throws Exception {
        MainActivity activity = launch(true);
        Files.delete(downloaded(activity).toPath());
        // Pausing and resuming runs the activity's resume path, which must drop the row of a
        // download whose file is missing.
        controllers.get(0).pause().resume();
        await(() -> activity.recyclerView.getChildCount() == 0);
    }

    @Test
    public void aUrlThatAnswers404EndsFailed() throws Exception {
        MainActivity activity = launch(true);
        // A null body makes the server answer 404.
        pick(activity, "missing", serve("/missing.mp4", null));
        await(() -> rowSays(activity, 0, "FAILED"));
        assertEquals("missing.mp4", row(activity, 0, R.id.downloadName));
    }
}
