package app.ui;

import a.d.b.b.a.z.b;
import a.d.b.b.a.z.c;

import com.garrorel.kdfvideosdownloader.MainApplication;

public final class AppInitListener implements c {
    public static final AppInitListener INSTANCE = new AppInitListener();

    /**
     * The status is ignored and the value read is discarded.
     */
    @Override
    public final void a(final b status) {
        int i = MainApplication.initialized;
    }
}
