/*
 * At process start, calls AdService.start with AppInitListener.INSTANCE and then builds the
 * AppOpenManager, whose constructor begins the first app-open load.
 */
package com.garrorel.kdfvideosdownloader;

import android.app.Application;

import a.d.b.b.a.AdService;
import app.ui.AppInitListener;

public class MainApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AdService.start(this, AppInitListener.INSTANCE);
        appOpenManager = new AppOpenManager(this);
    }
}
