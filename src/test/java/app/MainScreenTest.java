/*
 * Robolectric tests of MainActivity's home screen, in-app browser, bottom bar, rate prompt,
 * floating button and download-folder check, plus one round trip through the custom-tabs service
 * proxy. Each test gets an activity from the inherited launch helper and acts through the
 * activity's public views and fields or through Robolectric shadows. It calls idle so that work
 * queued on the main looper has run before anything is asserted. The rate-prompt test launches
 * several times in a row and relies on the "apprater" preferences it writes lasting across those
 * launches. ShadowDialog keeps every shown dialog until it is reset, and toasts, dialogs and
 * started intents are read back from Robolectric's shadow records.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrorel.kdfvideosdownloader.MainActivity;
import com.garrorel.kdfvideosdownloader.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home screen, the browser, the bottom bar, the rate prompt and the fab. */
public class MainScreenTest extends AppTestBase {
    /**
     * The buttons and urls arrays are paired by index, so a site added to one must go at the same
     * place in the other. After the clicks, bottom-bar item 1 must be checked, which is the
     * browser group's slot in the order bottomBarSwitchesTheGroups checks.
     */
    @Test
    public void siteButtonsOpenTheirSitesInTheBrowser() {
        MainActivity activity = launch(true);
        assertEquals(View.VISIBLE, activity.startGroup.getVisibility());
        Button[] buttons = {activity.vimeoButton, activity.instagramButton, activity.tikTokButton, activity.facebookButton};
        String[] urls = {"https://vimeo.com/watch", "https://www.instagram.com/", "https://www.tiktok.com/trending", "https://m.facebook.com"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // Runs whatever the click queued before the web view's URL is read.
            idle();
            assertEquals(urls[i], activity.webView.getUrl());
        }
        assertEquals(View.GONE, activity.startGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.browserGroup.getVisibility());
        assertTrue(activity.bottomNav.getMenu().getItem(1).isChecked());
        // Progress goes straight into the WebChromeClient the activity installed: 40 must show the
        // bar at 40, and 100 must hide it.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /**
     * Enter sends the box's text to a Google search. The expected URL shows how the query is
     * built: for funny "cats", each double quote gets a backslash before it and the space is left
     * as it is, giving q=funny \"cats\".
     */
    @Test
    public void enterInTheSearchBoxSearchesGoogle() {
        MainActivity activity = launch(true);
        activity.searchInput.setText("funny \"cats\"");
        activity.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("https://www.google.com/search?q=funny \\\"cats\\\"", activity.webView.getUrl());
    }

    @Test
    public void bottomBarSwitchesTheGroups() {
        MainActivity activity = launch(true);
        View[] groups = {activity.startGroup, activity.browserGroup, activity.downloadsGroup};
        // Counting down from 2 makes every click a real switch, since the start group (item 0) is
        // showing at launch, and the last click returns there from the browser. Item i must show
        // groups[i] and hide the other two.
        for (int item = 2; item >= 0; item--) {
            activity.bottomNav.getChildAt(item).performClick();
            for (int g = 0; g < groups.length; g++) {
                assertEquals(g == item ? View.VISIBLE : View.GONE, groups[g].getVisibility());
            }
        }
    }

    @Test
    public void youTubeLinksAreRefusedAndOthersLoad() {
        MainActivity activity = launch(true);
        // jsonResult is filled first so the null check at the end proves that loading a normal
        // page clears it; left null, that check would pass without testing anything.
        activity.jsonResult = new Gson().fromJson("{}", JsonObject.class);
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://youtu.be/x"));
        assertEquals("Due to legal restrictions, videos from YouTube CANNOT be downloaded.", ShadowToast.getTextOfLatestToast());
        assertEquals("https://google.com", activity.webView.getUrl());
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://example.com/a");
        assertEquals("https://example.com/a", activity.webView.getUrl());
        assertNull(activity.jsonResult);
    }

    /**
     * Back follows the web view's history while the browser group shows and canGoBack is true;
     * goBack must run exactly once and the activity must stay open.
     */
    @Test
    public void backGoesBackInTheBrowserOnly() {
        MainActivity activity = launch(true);
        activity.openUrl("https://example.com/a");
        idle();
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Swapping the groups by hand picks the other case; canGoBack is still true, so only the
        // browser group's visibility decides that back now finishes the activity.
        activity.startGroup.setVisibility(View.VISIBLE);
        activity.browserGroup.setVisibility(View.GONE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Seeds the rate prompt's counters: launches is the number of earlier launches, and daysAgo
     * moves the first-launch time back. For example, daysAgo 4 gives 4 * 24 * 3600 * 1000 =
     * 345,600,000 ms before now, worked out in long because daysAgo is a long. commit() writes
     * synchronously so the next launch reads the values, and the preferences are returned so the
     * test can read dontshowagain later.
     */
    private SharedPreferences rater(long launches, long daysAgo) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        prefs.edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000).commit();
        return prefs;
    }

    /**
     * Keeps the last "Rate our App" dialog, because dialogs from earlier launches in the same test
     * stay in ShadowDialog's list until reset. It answers null when no shown dialog has that
     * title.
     */
    private static AlertDialog rateDialog() {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "Rate our App".equals(shadowOf((AlertDialog) dialog).getTitle())) {
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    @Test
    public void ratePromptOnTheTenthLaunchAfterThreeDays() {
        // Nine earlier launches make this the tenth, but two days since the first launch is too
        // soon, so no prompt appears; with four days it does.
        rater(9, 2);
        launch(true);
        assertNull(rateDialog());

        SharedPreferences prefs = rater(9, 4);
        MainActivity activity = launch(true);
        AlertDialog dialog = rateDialog();
        assertEquals("If you enjoy using Video Downloader, please take a moment to rate it. Thanks for your support!",
                shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.garrorel.kdfvideosdownloader", store.getDataString());
        assertFalse(dialog.isShowing());

        // The prompt shows again on the next launch because nothing set dontshowagain. The neutral
        // button closes it and leaves that flag false.
        launch(true);
        dialog = rateDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("dontshowagain", false));

        launch(true);
        dialog = rateDialog();
        // Only the negative button stores dontshowagain as true.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // Clears the old dialogs so rateDialog can only find one raised by the launch that
        // follows, and that launch must raise none.
        ShadowDialog.reset();
        launch(true);
        assertNull(rateDialog());
    }

    /**
     * With jsonResult unset, the floating button shows a custom toast whose customToastText reads
     * "No Video Found!". It starts no activity for a result and keeps the disableButton tint.
     */
    @Test
    public void fabSaysNoVideoFoundBeforeAnyVideo() {
        MainActivity activity = launch(true);
        activity.fab.performClick();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText);
        assertEquals("No Video Found!", text.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getColor(R.color.disableButton), activity.fab.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void invalidDirectoryPopupWithoutADownloadFolder() {
        // launch(false) gives an activity without a download folder, as the null downloadDir
        // shows.
        MainActivity activity = launch(false);
        assertNull(activity.downloadDir);
        Intent picked = new Intent().putExtra("VideoName", "clip").putExtra("VideoUrl", "http://127.0.0.1/x").putExtra("VideoExt", "mp4");
        // An OK result for request 1001 carrying a video's name, URL and extension must, with no
        // folder, raise the fragment tagged pop_up_dialog: an alert titled Error with the message
        // INVALID DIRECTORY.
        activity.onActivityResult(1001, Activity.RESULT_OK, picked);
        idle();
        DialogFragment popUp = (DialogFragment) activity.getFragmentManager().findFragmentByTag("pop_up_dialog");
        assertTrue(popUp.getDialog().isShowing());
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("INVALID DIRECTORY", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /**
     * The Binder plays the service in the same process, so the proxy's transact reaches onTransact
     * directly. The fake checks the interface token and records each transaction code before
     * reading the arguments. Its reply is writeNoException followed by 1 or 0, the order in which
     * a proxy reads a reply: exception status first, then the boolean result.
     */
    @Test
    public void customTabsProxyCallsThroughABinder() throws Exception {
        List<Integer> codes = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                codes.add(code);
                // Code 3, which newSession sends, must carry a callback stub binder; other codes,
                // here warmup's 2, must carry a long equal to 7. So warmup(7) answers true,
                // warmup(8) false, and the codes come out as 3, 2, 2.
                boolean ok = code == 3 ? data.readStrongBinder() instanceof ICustomTabsCallback.Stub : data.readLong() == 7;
                reply.writeNoException();
                reply.writeInt(ok ? 1 : 0);
                return true;
            }
        };
        ICustomTabsService.Stub.Proxy proxy = new ICustomTabsService.Stub.Proxy(service);
        assertTrue(proxy.newSession(new ICustomTabsCallback.Stub() {
        }));
        assertTrue(proxy.warmup(7));
        assertFalse(proxy.warmup(8));
        assertEquals(List.of(3, 2, 2), codes);
        assertNotNull(proxy.asBinder());
    }
}
