/*
 * Subclass of l_2 that only keeps the AppOpenManager passed to its constructor and overrides
 * nothing.
 */
package app.ui;

import a.d.b.b.a.l_2;

import com.garrorel.kdfvideosdownloader.AppOpenManager;

public class AppOpenCallback extends l_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager instance) {
        super();
        this.appOpenManager=instance;
    }
}
