/*
 * Runs the app's main screen: a WebView browser whose pages pass DASH manifests back through a
 * JavaScript bridge, a floating button whose tint shows whether a parsed result is ready, and a
 * list of downloads fed by download callbacks. onCreate wires everything in a fixed order:
 * analytics, the rating prompt, the notification channel, views, WebView, ads, the download client
 * and finally permissions. Granting permissions triggers the download-folder setup and the listing
 * of completed downloads. Extraction runs from JsBridge.sendJson on the bridge thread to
 * onVideoExtracted and handleResponse on the UI thread, which store jsonResult. A download choice
 * returns through onActivityResult with request code 1001 and is queued into downloadDir, and
 * downloadListener mirrors each download's state into the adapter.
 */
package com.garrorel.kdfvideosdownloader;

import a.a.a.c;
import a.a.a.e;
import a.a.a.r;
import a.d.b.b.a.m_2;
import a.d.b.b.g.a.gn2;
import a.d.b.b.g.a.ll2;
import a.f.a.j_2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.VideoWebViewClient;
import app.ui.CompletedSortListener;
import app.ui.DontShowAgainListener;
import app.ui.EmptyMarker;
import app.ui.ShowDetailsClickListener;
import app.ui.DownloadAdapter;
import app.ui.IgnoreResultListener;
import app.ui.NoOpConsumer;
import app.ui.FacebookOpenListener;
import app.ui.InstagramOpenListener;
import app.ui.InterstitialListener;
import app.ui.LoadUrlTask;
import app.ui.RateAppClickListener;
import app.ui.DismissListener;
import app.ui.FileCleanupListener;
import app.ui.SearchKeyListener;
import app.ui.TikTokOpenListener;
import app.ui.VideoChromeClient;
import app.ui.VimeoClickListener;
import app.ui.dialog.PopUpDialog;
import app.ui.parse.DurationParser;
import app.ui.parse.FormatEntry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import org.apache.commons.text.StringEscapeUtils;

import j.b.c.g;
import j.b.c.h;
import j.i.b.l_2;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends h implements EmptyMarker {
    /**
     * After each bottom-navigation selection at most one of startGroup, browserGroup and
     * downloadsGroup is visible, and onBackPressed steps back in the WebView only while
     * browserGroup is the visible one.
     */
    public Group browserGroup;
    public Group downloadsGroup;
    public Button vimeoButton;
    public Button instagramButton;
    public Button tikTokButton;
    public Button facebookButton;
    public TextInputEditText searchInput;
    public BottomNavigationView bottomNav;
    public WebView webView;
    public FloatingActionButton fab;
    public RecyclerView recyclerView;
    public Context context;
    public Group startGroup;
    public ProgressBar progressBar;

    /**
     * Receives every download callback: addDownload from m, update with real ETA and speed from b,
     * and update with -1 and 0 from all the others.
     */
    public DownloadAdapter adapter;

    /**
     * Replaced by each showProgress call, so it holds only the most recent dialog;
     * onActivityResult hides and dismisses that one after queuing a download.
     */
    public ProgressDialog progressDialog;
    /**
     * Null until updateDownloadDir runs, which happens only once the permissions are granted;
     * onActivityResult treats null or empty as an invalid directory and shows an error dialog
     * instead of downloading.
     */
    public String downloadDir;

    /**
     * Set on the SUCCESS path of handleResponse and cleared by showLoading on back navigation; the
     * ERROR path leaves any earlier value in place.
     */
    public JsonObject jsonResult;

    /**
     * Started on launch and again by showLoading, cancelled in handleResponse, so the button
     * pulses from a page change until the next result arrives.
     */
    public Animation fabAnimation;

    /**
     * Built at the end of the module setup in onCreate and closed in onDestroy.
     */
    public a.a.a.f fetch;
    public m_2 interstitialAd;
    public NotificationManager notificationManager;

    /**
     * Each entry not yet granted is requested in onCreate with request code 100.
     */
    public String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read once and reused for the notification channel, the user-agent string and the choice
        // of permission path.
        final int sdkVersion = Build.VERSION.SDK_INT;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // start App Center analytics and crash reporting
        Application application = getApplication();
        Class[] services = {Analytics.class, Crashes.class};
        j_2 appCenter = j_2.d();
        synchronized (appCenter) {
            appCenter.b(application, "YOUR_APP_CENTER_SECRET", true, services);
        }

        context = this;

        // Resets ShowNo to 0 on every launch; onDetailsOpened sets it to 5 when no interstitial
        // was ready.
        Utils.putInt(getSharedPreferences("AdsShow", MODE_PRIVATE), "ShowNo", 0);

        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        // Once dontshowagain is true the whole rating bookkeeping is skipped, so launch_count
        // stops growing too.
        if (!prefs.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = prefs.edit();

            // This launch is counted before any check, so the tenth launch is the first that can
            // show the prompt.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // Zero marks the first launch; the current time is stored once, and later launches
            // read back a non-zero value and skip this step.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least 3 days before opening
            if (launch_count >= 10) {
                // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms and fits in an int. Example: on launch
                // 12, five days after the first, both tests pass and the dialog appears; it keeps
                // appearing on every later launch while dontshowagain stays false.
                if (System.currentTimeMillis() >= date_firstLaunch +
                        (3 * 24 * 60 * 60 * 1000)) {
                    String message = getString(R.string.enjoy) + " " + getString(R.string.app_name) + getString(R.string.enjoy_using);
                    // The dialog's parameter fields are filled directly, pairing each button label
                    // with its listener; DontShowAgainListener gets the same editor that is
                    // applied below.
                    g.a_2 builder = new g.a_2(this);
                    AlertController.b params = builder.a;
                    params.d = "Rate our App";
                    params.f = message;
                    params.g = "Yes, Sure";
                    params.h = new RateAppClickListener(this);
                    params.k = "Remind me Later";
                    params.l = new DismissListener();
                    params.i = "Don't Ask Again";
                    params.j = new DontShowAgainListener(editor);
                    builder.a().show();
                }
            }

            // Applied after show(), which does not block, so the new count and first-launch date
            // are saved whether or not the prompt appeared.
            editor.apply();
        }

        // Called only for its side effect; the returned instance is not stored.
        FirebaseAnalytics.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android O; the channel id is the same string given to the
        // notification builder in downloadListener, so completion notices use this low-importance
        // channel.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            String name = "PNVideoDnl";
            String description = "Video Downloader for Hub - Movie Downloader";

            NotificationChannel notificationChannel = new NotificationChannel(
                    "com.garrorel.kdfvideosdownloader", name, NotificationManager.IMPORTANCE_LOW);

            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        bottomNav = findViewById(R.id.navigation);

        startGroup = findViewById(R.id.groupStart);
        browserGroup = findViewById(R.id.groupBrowser);
        downloadsGroup = findViewById(R.id.groupDownloads);

        vimeoButton = findViewById(R.id.buttonVimeo);
        instagramButton = findViewById(R.id.buttonInstagram);
        tikTokButton = findViewById(R.id.buttonTikTok);
        facebookButton= findViewById(R.id.buttonFacebook);
        searchInput = findViewById(R.id.textInputEditText);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        // JavaScript must be on for pages to reach the Android bridge; LOAD_CACHE_ELSE_NETWORK
        // serves cached copies, even stale ones, before going to the network.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // attach the Java Bridge to receive the JSON extracted data
        webView.addJavascriptInterface(new JsBridge(context), "Android");

        // Assembles a mobile Chrome user-agent string whose platform part comes from
        // getUserAgentOS.
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("Mozilla/5.0 (Linux; ");
        userAgent.append(getUserAgentOS(sdkVersion));

        userAgent.append(") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/")
                .append("77.0.3865.116")
                .append(" Mobile Safari/537.36");
        webView.getSettings().setUserAgentString(userAgent.toString());

        webView.loadUrl("https://google.com");

        fab = findViewById(R.id.fab);
        // The button starts in the disabled tint and pulsing; handleResponse stops the pulse once
        // a result arrives.
        updateFabTint(false);

        fabAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_scale_animation);
        fab.startAnimation(fabAnimation);

        // configure recycler view

        recyclerView = findViewById(R.id.recyclerViewDownloads);
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        // The adapter and every listener below receive this activity when they are constructed.
        adapter = new DownloadAdapter(this);
        recyclerView.setAdapter(adapter);

        //*******************************************
        // Admob Interstitial.
        //*******************************************
        interstitialAd = new m_2(this);
        interstitialAd.c(getString(R.string.AdMobInterstitialUnitId));
        interstitialAd.b(new InterstitialListener(this));

        a.d.b.b.a.e adRequest = new a.d.b.b.a.e(new a.d.b.b.a.e.a_2());
        interstitialAd.a(adRequest);

        //*******************************************
        webView.setWebChromeClient(new VideoChromeClient(this));
        webView.setWebViewClient(new VideoWebViewClient(this));
        webView.setWebChromeClient(new VideoChromeClient(this));

        fab.setOnClickListener(new ShowDetailsClickListener(this));

        // navListener is a field initialised when the object is built, so it already exists when
        // onCreate reaches this line.
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        vimeoButton.setOnClickListener(new VimeoClickListener(this));
        tikTokButton.setOnClickListener(new TikTokOpenListener(this));
        instagramButton.setOnClickListener(new InstagramOpenListener(this));
        facebookButton.setOnClickListener(new FacebookOpenListener(this));

        searchInput.setOnKeyListener(new SearchKeyListener(this));

        // build the Fetch configuration
        Context appContext = this.getApplicationContext();
        // Gathers the values passed to the configuration below; both storage objects, this one and
        // the one made for the database, take their directory from Utils.getTempDir.
        a.a.a.o_2 globalNetworkType = a.a.a.o_2.GLOBAL_OFF;
        a.a.b.q_2 logger = a.a.a.a0.b.g;
        a.a.b.j_2 fileServerDownloader = a.a.a.a0.b.f;
        String tempDir = Utils.getTempDir(appContext);
        a.a.b.b storageResolver = new a.a.b.b(appContext, tempDir);
        a.a.a.q_2 prioritySort = a.a.a.a0.b.c;
        a.a.b.e.a_2 downloaderType = a.a.b.e.a_2.PARALLEL;
        a.a.c.a_2 httpDownloader = new a.a.c.a_2(null, downloaderType);
        // The instanceof test is taken before logging is disabled; only a logger of type a.a.b.h
        // has its b field compared with fetch2 and, on a match, replaced by
        // com.example.videodownloader.
        boolean isFetchLogger = logger instanceof a.a.b.h;
        logger.setEnabled(false);
        if (isFetchLogger) {
            a.a.b.h fetchLogger = (a.a.b.h) logger;
            if (Objects.equals(fetchLogger.b, "fetch2")) {
                fetchLogger.b = "com.example.videodownloader";
            }
        }
        a.a.a.g configuration = new a.a.a.g(appContext, "com.garrorel.kdfvideosdownloader", 4, 2000L, false,
                httpDownloader, globalNetworkType, logger, true, true, fileServerDownloader, false, true,
                storageResolver, null, null, null, prioritySort, null, 300000L, true, 10, true, null);

        // reuse the modules registered for this namespace or create them
        a.a.a.a.x.b modules;
        // The lock on a.a.a.a.x.a_5 guards the shared holders map keyed by configuration.b_3, so
        // two callers with the same key cannot both build a fresh set.
        synchronized (a.a.a.a.x.a_5) {
            Map<String, a.a.a.a.x.a_2> holders = a.a.a.a.x.b;
            a.a.a.a.x.a_2 holder = holders.get(configuration.b_3);
            // A stored holder is reused: a new modules object wraps the current configuration
            // around the holder's existing members.
            if (holder != null) {
                modules = new a.a.a.a.x.b(configuration, holder.a_5, holder.b, holder.c, holder.d,
                        holder.e, holder.f_3, holder.g);
            } else {
                a.a.b.o_2 handlerWrapper = new a.a.b.o_2(configuration.b_3, configuration.q);
                a.a.a.a.z liveSettings = new a.a.a.a.z(configuration.b_3);
                a.a.a.u.e<a.a.a.u.d> databaseManager = configuration.p;
                // The database object from configuration.p is used when present; otherwise one is
                // built with six migration objects, the same key, the logger and the live
                // settings.
                if (databaseManager == null) {
                    Context dbContext = configuration.a_5;
                    String dbNamespace = configuration.b_3;
                    a.a.b.q_2 dbLogger = configuration.h;
                    a.a.a.u.h.a_2[] migrations = {new a.a.a.u.h.d(), new a.a.a.u.h.g(), new a.a.a.u.h.f(),
                            new a.a.a.u.h.c(), new a.a.a.u.h.b(), new a.a.a.u.h.e()};
                    boolean checksEnabled = configuration.m_3;
                    String dbTempDir = Utils.getTempDir(dbContext);
                    a.a.b.b dbStorageResolver = new a.a.b.b(dbContext, dbTempDir);
                    databaseManager = new a.a.a.u.f(dbContext, dbNamespace, dbLogger, migrations, liveSettings,
                            checksEnabled, dbStorageResolver);
                }
                a.a.a.u.g databaseWrapper = new a.a.a.u.g(databaseManager);
                a.a.a.z.a_2 downloadProvider = new a.a.a.z.a_2(databaseWrapper);
                a.a.a.v.b groupInfoProvider = new a.a.a.v.b(configuration.b_3);
                a.a.a.z.b downloadCoordinator = new a.a.a.z.b(configuration.b_3, downloadProvider);
                Handler uiHandler = a.a.a.a.x.c;
                a.a.a.a.a_2 listenerCoordinator = new a.a.a.a.a_2(configuration.b_3, downloadCoordinator,
                        downloadProvider, uiHandler);
                modules = new a.a.a.a.x.b(configuration, handlerWrapper, databaseWrapper, downloadProvider,
                        downloadCoordinator, uiHandler, groupInfoProvider, listenerCoordinator);
                // Stores the new members under the key, so the next build with the same key takes
                // the reuse branch above.
                holders.put(configuration.b_3, new a.a.a.a.x.a_2(handlerWrapper, databaseWrapper, downloadProvider,
                        downloadCoordinator, uiHandler, groupInfoProvider, listenerCoordinator, modules.d));
            }
            // Adds one to modules.g's c counter under its own lock, but only while its b flag is
            // false.
            a.a.b.o_2 refCounter = modules.g;
            synchronized (refCounter.a) {
                if (!refCounter.b) {
                    refCounter.c++;
                }
            }
        }

        // The client is built from the configuration stored in modules rather than from the local
        // variable, together with the members held by modules.
        a.a.a.g fetchConfiguration = modules.f_3;
        fetch = new a.a.a.a.d(fetchConfiguration.b_3, fetchConfiguration, modules.g, modules.k, modules.e,
                fetchConfiguration.h, modules.l, modules.h);

        // Collects only the permissions still missing; if none are missing, the setup in the else
        // branch runs at once.
        List<String> permissionsList = new ArrayList<>();
        for (String permission : permissions) {
            int result = j.i.c.a_2.a(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        // Until a grant arrives downloadDir stays null, so a download chosen before then ends in
        // the invalid-directory dialog.
        if (!permissionsList.isEmpty()) {
            String[] newPermissions = new String[permissionsList.size()];
            newPermissions = permissionsList.toArray(newPermissions);

            // Must match the 100 checked in onRequestPermissionsResult, which repeats the setup of
            // the else branch.
            int requestCode = 100;

            if (sdkVersion >= Build.VERSION_CODES.M) {
                o(requestCode);
                requestPermissions(newPermissions, requestCode);
            } else {
                // Below Android M, Activity.requestPermissions does not exist, so a j.i.b.a_2 task
                // carrying the same permissions and code is posted to the main looper instead.
                Handler permissionHandler = new Handler(Looper.getMainLooper());
                permissionHandler.post(
                        new j.i.b.a_2(
                                newPermissions, this, requestCode));
            }
        } else {
            // Pre-configure our download directory
            updateDownloadDir();

            // The spinner cannot be cancelled by the user; it stays until progressDialog is
            // dismissed.
            showProgress("Checking downloads database...", "Checking...");

            // add existing download to our downloads list
            fetch.k(a.a.a.t.COMPLETED, new CompletedSortListener(this));
        }
    }

    /**
     * Accent colour when a result is ready, otherwise the disableButton colour; true is passed
     * only from a successful handleResponse.
     */
    public final void updateFabTint(boolean hasAlert) {
        fab.setBackgroundTintList(ColorStateList.valueOf(
                hasAlert ? this.getResources().getColor(R.color.colorAccent) : this.getResources().getColor(R.color.disableButton) ));
    }

    /**
     * Gives the app-specific external Download directory plus app_name; the folder itself is
     * created later in onActivityResult, only when missing.
     */
    public final void updateDownloadDir() {
        File downloadDirExternal = this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        downloadDir = downloadDirExternal.getAbsolutePath() + File.separator + this.getString(R.string.app_name) ;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults[0] belongs to the first permission that was missing when onCreate asked,
        // and only that entry is checked.
        if (requestCode == 100) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                // Pre-configure our download directory
                updateDownloadDir();

                // add existing download to our downloads list
                showProgress("Checking downloads database...", "Checking...");

                fetch.k(a.a.a.t.COMPLETED, new CompletedSortListener(this));
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class JsBridge{
        public JsBridge(Context context){
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getMsgFromJava(){
            // Returns a fixed string and touches no state.
            return "Return from native java";
        }

        /**
         * Called from page JavaScript with a DASH manifest XML, a title and the page URL; it
         * builds a JSON summary in a StringBuilder and hands it to onVideoExtracted on the UI
         * thread, where an empty builder counts as failure.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void sendJson(String dashManifest, String title, String pageUrl){
            // convert the DASH manifest XML to JSON
            String xml = new k.a.a.b(new k.a.a.b.b_2(dashManifest), null).toString();
            // sb is assigned exactly once in each branch, so it is effectively final and can be
            // captured by the Runnable below; a title of Facebook leaves it empty, which
            // onVideoExtracted reports as a failed extraction.
            StringBuilder sb;
            // FACEBOOK
            if (title.equals("Facebook")) {
                sb = new StringBuilder();
            } else {
                sb = new StringBuilder();
                Gson gson = new Gson();
                // getting DASH url
                ArrayList<FormatEntry> dashUrls = new ArrayList<>();
                long videoDuration = 0;
                try {
                    // The converted text is read along MPD, Period, duration; a missing key or
                    // wrong type throws and ends parsing, but entries already added to dashUrls
                    // are kept and still written out.
                    JsonObject jsonObject = gson.fromJson(xml, JsonObject.class);
                    JsonObject mpd = jsonObject.get("MPD").getAsJsonObject();
                    JsonObject period = mpd.get("Period").getAsJsonObject();
                    // An ISO 8601 value such as PT1M30.5S gives 90 through Duration.parse, because
                    // getSeconds drops the fraction; DurationParser handles versions before O,
                    // where java.time is unavailable.
                    String duration = period.get("duration").getAsString();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        videoDuration = Duration.parse(duration).getSeconds();
                    }
                    else {
                        videoDuration = DurationParser.parseDuration(duration);
                    }

                    // AdaptationSet and Representation can each be a single object or an array, so
                    // both pass through asArray before the loops.
                    JsonArray adaptationSets = asArray(period.get("AdaptationSet"));

                    for (int j = 0; j < adaptationSets.size(); j++) {
                        JsonObject adaptationSet = adaptationSets.get(j).getAsJsonObject();
                        JsonArray representationJsonArray = asArray(adaptationSet.get("Representation"));

                        for (int k = 0; k < representationJsonArray.size(); k++) {
                            JsonObject representation = representationJsonArray.get(k).getAsJsonObject();
                            String mimeType = Utils.getString(representation, "mimeType");
                            // Only video/mp4 representations with a non-empty BaseURL become
                            // entries; others are skipped. A label of 720p yields the quality text
                            // Quality 720p.
                            if (mimeType.equals("video/mp4")) {
                                final String baseUrl = Utils.getString(representation, "BaseURL");
                                if (!baseUrl.isEmpty()) {
                                    String qualityLabel = Utils.getString(representation, "FBQualityLabel");
                                    FormatEntry dashUrl = new FormatEntry();
                                    dashUrl.url = baseUrl;
                                    dashUrl.quality = "Quality " + qualityLabel;
                                    dashUrls.add(dashUrl);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Nothing is written when no entry was found, so sb stays empty and the result is
                // treated as a failure.
                if (dashUrls.size() != 0) {
                    sb.append("{");
                    // The title is JSON-escaped, thumbnail is always empty, and duration is
                    // written as a quoted string of seconds, for example "90".
                    sb.append("\"title\": \"").append(StringEscapeUtils.escapeJson(title)).append("\",");
                    sb.append("\"thumbnail\": \"\",");
                    sb.append("\"duration\": \"").append(videoDuration).append("\",");
                    sb.append("\"formats\": [");
                    // Each FormatEntry adds its string form and a comma; the loop runs at least
                    // once here, so deleteCharAt always removes a trailing comma. Two entries A
                    // and B give formats: [A,B].
                    for (FormatEntry format : dashUrls) {
                        sb.append(format);
                        sb.append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("]");
                    sb.append("}");
                }
            }

            // The bridge runs on a thread of its own; the views change on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.onVideoExtracted(MainActivity.this, sb, pageUrl);
                }
            });
        }
    }

    /**
     * Handles only request code 1001 with RESULT_OK, where the extras VideoName, VideoUrl and
     * VideoExt describe the file to fetch; any other code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Check if the received result code is
        // our download mode request code
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                String videoName = data.getStringExtra("VideoName");
                String videoUrl = data.getStringExtra("VideoUrl");
                String videoExt = data.getStringExtra("VideoExt");

                // The toast appears before the directory check, so it is also shown when the
                // invalid-directory dialog follows.
                showToast("Download has started");

                if (downloadDir != null && !(downloadDir.isEmpty())) {
                    showProgress("Checking...", "Checking downloads database...");
                    File f = new File(downloadDir);
                    if (!f.exists()) {
                        f.mkdir();
                    }
                    File file = new File(f, videoName + "." + videoExt);
                    // An existing file is not overwritten: the current time in GMT text, with
                    // spaces and colons removed, is appended after an underscore and the path is
                    // rebuilt.
                    if (file.exists()) {
                        long systemTime = System.currentTimeMillis();
                        videoName += "_" + ((new Date(systemTime)).toGMTString()).replace(" ", "").replace(":", "");
                        file = new File(f, videoName + "." + videoExt);
                    }

                    // The request pairs the URL with the full file path; its c field gets
                    // -501353515, the same value onResume passes to fetch.l along with
                    // FileCleanupListener.
                    r request = new r(videoUrl, file.getPath());

                    request.c = -501353515;

                    // Shared singleton callbacks are passed, so this method does nothing further
                    // with the queuing outcome.
                    fetch.m(request, NoOpConsumer.INSTANCE, IgnoreResultListener.INSTANCE);

                    // Closes the spinner opened by showProgress above before the method returns.
                    progressDialog.hide();
                    progressDialog.dismiss();

                } else {
                    // Reached when downloadDir is null or empty, which is the case whenever
                    // permissions were never granted, because updateDownloadDir runs only on that
                    // path.
                    String errorTitle = getString(R.string.error_title);
                    j.m.b.r fm = k();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", errorTitle);
                    bundle.putString("sub_title", "");
                    bundle.putString("description", "INVALID DIRECTORY");
                    final PopUpDialog popUpDialog = new PopUpDialog();
                    popUpDialog.R(bundle);
                    // The dialog is added through a fragment transaction on fm; an
                    // IllegalStateException is passed with a message to every entry of q.a.a_2.b
                    // instead of propagating.
                    try {
                        // show the dialog fragment
                        popUpDialog.f0 = false;
                        popUpDialog.g0 = true;
                        j.m.b.a_2 transaction = new j.m.b.a_2(fm);
                        transaction.e(0, popUpDialog, "pop_up_dialog", 1);
                        transaction.d(false);
                    } catch (IllegalStateException e) {
                        Object[] args = new Object[0];
                        for (q.a.a_2.b tree : q.a.a_2.b) {
                            tree.a(e, "ERROR showing popUpDialog.show()", args);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Reports onDestroy() to every entry of q.a.a_2.b, then closes fetch before the superclass
        // call.
        Object[] args = new Object[0];
        for (q.a.a_2.b tree : q.a.a_2.b) {
            tree.b("onDestroy()", args);
        }
        fetch.close();
        super.onDestroy();
    }

    /** The XML conversion gives a lone element as an object and repeated ones as an array. */
    static JsonArray asArray(JsonElement element) {
        if (element instanceof JsonArray) {
            return (JsonArray) element;
        }
        // Gson stores a null element as JsonNull, and getAsJsonObject on it then throws inside
        // sendJson's try block.
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /**
     * Runs on the UI thread through the bridge's Runnable: a non-empty builder goes to
     * handleResponse as SUCCESS, and an empty one becomes an error built from a Throwable with
     * message Fail to extract.
     */
    public static void onVideoExtracted(MainActivity mainActivity, StringBuilder stringBuilder, String url) {
        if (stringBuilder.length() > 0) {
            mainActivity.handleResponse("SUCCESS", stringBuilder);
        } else {
            Throwable throwable = new Throwable("Fail to extract");
            mainActivity.showExtractionError(mainActivity.context, throwable, url);
        }
    }

    /**
     * Posts a LoadUrlTask to a Handler tied to the calling thread's looper; on a thread without a
     * looper the Handler constructor throws and the message is logged instead.
     */
    public final void openUrl(String url) {
        try {
            Handler handler = new Handler();
            handler.post(new LoadUrlTask(this, url));
        }
        catch (Exception e) {
            Log.v("Error", e.getMessage());
        }
    }

    /**
     * Always makes a new non-cancellable spinner and overwrites progressDialog, so only the latest
     * one can be closed through the field.
     */
    public final void showProgress(String title, String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Shows message for a short time in the custom toast layout rather than the default toast
     * view.
     */
    public final void showToast(String message) {
        View toastView = getLayoutInflater().inflate(R.layout.activity_toast_custom_view, null);
        TextView textView = toastView.findViewById(R.id.customToastText);
        textView.setText(message);
        Toast toast = new Toast(this);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // WebView history is used only while the browser group is visible; on any other tab, or
        // with no history, the activity finishes.
        if (webView.canGoBack() && (browserGroup.getVisibility() == View.VISIBLE) ) {
            webView.goBack();
            showLoading();
        } else
        {
            this.finish();
        }
    }

    /**
     * Returns the button to its waiting state for a newly loading page: the previous result is
     * dropped, the tint is disabled and the pulse restarts.
     */
    public final void showLoading() {
        jsonResult = null;
        updateFabTint(false);
        fab.startAnimation(fabAnimation);
    }

    /**
     * Wraps the throwable's text, for example java.lang.Throwable: Fail to extract, into a
     * one-field JSON string; the string always has at least its braces, so handleResponse is
     * always called with ERROR, which resets the tint without parsing it.
     */
    public final void showExtractionError(Context context, Throwable throwable, String url) {
        String gJson =
                "{"
                        + "\"result\""
                        + ":"
                        + "\""
                        + throwable
                        + "\""
                        + "}";
        if (gJson.length() != 0) {
            handleResponse("ERROR", new StringBuilder(gJson));
        }
    }

    public final void scanFile(String filePath) {
        MediaScannerConnection.scanFile(context,
                new String[] { filePath }, new String[] {"*/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which passes the same downloadListener to j.
        fetch.e(downloadListener);
    }

    public final a.a.a.l_2 downloadListener = new a.a.a.b() {

        // The only callback that carries real ETA and speed values; the others pass -1 and 0 to
        // the adapter.
        @Override
        public void b(c download, long etaInMilliseconds, long downloadedBytesPerSecond) {
            adapter.update(download, etaInMilliseconds, downloadedBytesPerSecond);
        }

        @Override
        public void c(c download, e error, Throwable throwable) {
            adapter.update(download, -1L, 0L);
        }

        @Override
        public void g(c download) {
            adapter.update(download, -1L, 0L);
        }

        @Override
        public void i(c download) {
            adapter.update(download, -1L, 0L);
        }

        @Override
        public void l(c download) {
            adapter.update(download, -1L, 0L);
        }

        // The one callback that adds a new row instead of updating an existing one.
        @Override
        public void m(c download) {
            adapter.addDownload(download);
        }

        @Override
        public void o(c download) {
            adapter.update(download, -1L, 0L);
        }

        @Override
        public void q(c download) {
            adapter.update(download, -1L, 0L);
        }

        // finished download: scan the file and post a notification
        @Override
        public void x(c download) {
            // The value of N() is used as the file path; it is scanned and the row updated first,
            // and the notification is posted only if that file exists.
            scanFile(download.N());

            adapter.update(download, -1L, 0L);

            File file = new File(download.N());
            if(file.exists()){
                String name = file.getName();

                // Uses the channel id created in onCreate; of the two FLAG_ONGOING_EVENT calls,
                // the last value given is false.
                l_2 builder = new l_2(MainActivity.this, "com.garrorel.kdfvideosdownloader");
                builder.d(name);
                builder.c("Download Completed");
                builder.r.icon = R.mipmap.ic_launcher;
                builder.e(Notification.FLAG_ONGOING_EVENT, true);
                builder.e(Notification.FLAG_AUTO_CANCEL, true);
                builder.e(Notification.FLAG_ONGOING_EVENT, false);
                Notification notification = builder.a();

                // With the fixed id 1002, each completion replaces the previous notice instead of
                // adding another.
                notificationManager.notify(1002, notification);
            }
        }

        @Override
        public void y(c download, boolean waitingNetwork) {
            adapter.update(download, -1L, 0L);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume: fetch.l gets the value -501353515 that onActivityResult sets on
        // each request, plus a FileCleanupListener, and j then gets downloadListener.
        fetch.l(-501353515, new FileCleanupListener(this)).j(downloadListener);
    }

    /**
     * Maps SDK 19 to 29 to a version label; any other level leaves it empty. Example: SDK 28 with
     * locale en_US gives Android 9.0; en_US; MODEL Build/ID, while SDK 30 gives ; en_US; MODEL
     * Build/ID.
     */
    private String getUserAgentOS(int sdkVersion) {
        String androidVersion = "";

        switch(sdkVersion){
            case 19:
            case 20:
                androidVersion = "Android 4.4";
                break;
            case 21:
                androidVersion = "Android 5.0";
                break;
            case 22:
                androidVersion = "Android 5.1";
                break;
            case 23:
                androidVersion = "Android 6.0";
                break;
            case 24:
                androidVersion = "Android 7.0";
                break;
            case 25:
                androidVersion = "Android 7.1.1";
                break;
            case 26:
                androidVersion = "Android 8.0";
                break;
            case 27:
                androidVersion = "Android 8.1";
                break;
            case 28:
                androidVersion = "Android 9.0";
                break;
            case 29:
                androidVersion = "Android 10.0";
                break;
        }

        String model = Build.MODEL;
        String id = Build.ID;
        String locale = Locale.getDefault().toString();

        // An empty locale drops its segment, giving Android 9.0; MODEL Build/ID.
        return String.format("%s%s%s%s Build/%s",
                androidVersion,
                (locale.length() > 0) ? "; " + locale : "",
                "; ",
                model,
                id);
    }

    /**
     * Ends the waiting state for either outcome; only SUCCESS parses the text into jsonResult and
     * lights the button, so malformed success text throws from fromJson here on the UI thread.
     */
    public final void handleResponse(String type, StringBuilder result) {
        // stop the fab animation
        fab.clearAnimation();
        fabAnimation.cancel();

        String resultStr = result.toString();

        if ("SUCCESS".equals(type)) {
            updateFabTint(true);
            Gson gson = new Gson();
            jsonResult = gson.fromJson(resultStr, JsonObject.class);
        } else {
            updateFabTint(false);
        }
    }

    /**
     * Checks readiness through the ad object's e field, treating a null field or a RemoteException
     * as not loaded; when loaded, the interstitial's e() is called, and otherwise ShowNo is set to
     * 5, a value onCreate resets to 0 on the next launch.
     */
    public static void onDetailsOpened(MainActivity mainActivity) {
        // check whether the interstitial ad has loaded
        gn2 adController = mainActivity.interstitialAd.a_5;
        boolean isLoaded;
        try {
            ll2 adService = adController.e;
            if (adService != null) {
                isLoaded = adService.j0();
            } else {
                isLoaded = false;
            }
        } catch (RemoteException e) {
            a.d.b.b.b.a_2.D2("#007 Could not call remote method.", e);
            isLoaded = false;
        }
        if (isLoaded) {
            mainActivity.interstitialAd.e();
        } else {
            SharedPreferences prefs = mainActivity.context.getSharedPreferences("AdsShow", MODE_PRIVATE);
            Utils.putInt(prefs, "ShowNo", 5);
        }
    }

    /**
     * Each selection shows the group matching the item id and hides the other two; an unknown id
     * hides all three, and true is always returned so the item becomes selected.
     */
    public BottomNavigationView.b navListener = new BottomNavigationView.b() {
        @Override
        public boolean a(MenuItem item) {
            int id = item.getItemId();
            startGroup.setVisibility(id == R.id.navigation_home ? View.VISIBLE : View.GONE);
            browserGroup.setVisibility(id == R.id.navigation_browser ? View.VISIBLE : View.GONE);
            downloadsGroup.setVisibility(id == R.id.navigation_downloads ? View.VISIBLE : View.GONE);
            return true;
        }
    };

}
