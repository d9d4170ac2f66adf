/*
 * Base for the Robolectric tests. launch and start put an activity through setup and remember its
 * controller. serve maps a path on one lazily started local HttpServer to a fixed body and logs
 * each request. await polls a condition while running the main looper. tearDown destroys every
 * remembered activity that is still alive and stops the server.
 */
package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garrorel.kdfvideosdownloader.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Launches MainActivity as the app does and serves files on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Every controller a test started, so tearDown can close the ones the test left open.
     */
    final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /**
     * Request URIs in arrival order, appended from the server's threads.
     */
    final List<String> requests = new ArrayList<>();
    HttpServer server;

    MainActivity launch(boolean grant) {
        // Without grant, the activity starts with none of these three permissions granted.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return start(Robolectric.buildActivity(MainActivity.class));
    }

    <T extends Activity> T start(ActivityController<T> controller) {
        controllers.add(controller);
        // setup runs the full launch lifecycle; idle then runs whatever that posted to the main
        // thread.
        controller.setup();
        idle();
        return controller.get();
    }

    /** Serves body (404 when null) at path; answers the server's address. */
    String serve(String path, byte[] body) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which serve then reports in the returned
            // URL.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        server.createContext(path, exchange -> {
            // Handlers run on the server's threads, so the shared list is locked while appending.
            synchronized (requests) {
                requests.add(exchange.getRequestURI().toString());
            }
            // A null body answers 404 with length -1, which sends no body; otherwise the answer is
            // 200 with the exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks every 20 ms for up to 10 seconds, idling the main looper on each pass so results
        // posted by worker threads get applied.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
        }
    }

    /** The activity that activity started last for a result, as the host would build it. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> controller : controllers) {
            // A test may already have destroyed a controller itself, so only live ones are closed.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        idle();
        if (server != null) server.stop(0);
    }
}
