/*
 * Launches MainActivity through its full startup under Robolectric, grants whatever permissions
 * the activity asked for while starting, and feeds that grant back through
 * onRequestPermissionsResult. It then prints a snapshot of the screen: the application class, the
 * visible group, the site buttons, the bottom bar, the browser URL, the download folder and the
 * download rows. The order matters. The requested permissions can only be read after resume, and
 * the views only reflect the grant after the main looper has run.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrorel.kdfvideosdownloader.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Robolectric plays the Android host. It launches the app through its manifest,
 * grants the permissions MainActivity asks for, and prints what the screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity activity = controller.get();
        // If the activity requested no permission during startup, the shadow returns null. The
        // empty array then makes the grant, the result call and the printed list all empty instead
        // of failing.
        String[] asked = shadowOf(activity).getLastRequestedPermission() == null ? new String[0]
                : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(asked);
        // The results array is parallel to asked, holding one PERMISSION_GRANTED per requested
        // permission, which is the pairing onRequestPermissionsResult expects.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(100, asked, granted);
        // Runs the tasks the result handler posted to the main thread, so the printed views show
        // the state after the grant.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + app.getClass().getSimpleName());
        System.out.println("Permissions granted at the prompt: " + String.join(", ", asked));
        // Only the home and browser groups are tested; any other state is reported as downloads.
        System.out.println("Visible group: " + (activity.startGroup.getVisibility() == View.VISIBLE ? "home"
                : activity.browserGroup.getVisibility() == View.VISIBLE ? "browser" : "downloads"));
        System.out.println("Site buttons: " + activity.vimeoButton.getText() + ", " + activity.instagramButton.getText()
                + ", " + activity.tikTokButton.getText() + ", " + activity.facebookButton.getText());
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < activity.bottomNav.getMenu().size(); i++) {
            items.append(i == 0 ? "" : ", ").append(activity.bottomNav.getMenu().getItem(i).getTitle());
        }
        System.out.println("Bottom bar: " + items);
        System.out.println("Browser URL: " + activity.webView.getUrl());
        System.out.println("Download folder: " + activity.downloadDir);
        System.out.println("Downloads list: " + activity.recyclerView.getChildCount() + " rows");
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            TextView name = activity.recyclerView.getChildAt(i).findViewById(com.garrorel.kdfvideosdownloader.R.id.downloadName);
            TextView status = activity.recyclerView.getChildAt(i).findViewById(com.garrorel.kdfvideosdownloader.R.id.downloadStatus);
            System.out.println("  " + name.getText() + " - " + status.getText());
        }
        controller.pause().stop().destroy();
    }
}
