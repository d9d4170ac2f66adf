/*
 * Stateless callback for c whose method a receives a b and returns at once, so one shared INSTANCE
 * serves every caller.
 */
package app.ui;

import a.d.b.b.a.z.b;
import a.d.b.b.a.z.c;

public final class AppInitListener implements c {
    public static final AppInitListener INSTANCE = new AppInitListener();

    /**
     * The status is ignored.
     */
    @Override
    public final void a(final b status) {
    }
}
