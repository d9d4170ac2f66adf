/*
 * Starts one app-open load from its constructor, passing the application, a unit id, a new e and
 * an AppOpenCallback that points back at this manager.
 */
package com.garrorel.kdfvideosdownloader;

import a.d.b.b.a.AdService;
import a.d.b.b.a.e;
import app.ui.AppOpenCallback;

/**
 * Asks for an app-open ad when the app starts.
 */
public class AppOpenManager {
    public final MainApplication application;

    public AppOpenManager(MainApplication application) {
        this.application = application;
        AdService.loadAppOpenAd(application, "YOUR_APP_OPEN_UNIT_ID", new e(new e.a_2()), new AppOpenCallback(this));
    }
}
