/** Plain stand-in for the analytics service (not rebuilt here): it accepts its calls and sends nothing. */
package a.f.a;

import android.app.Application;

public final class j_2 {
    private static final j_2 INSTANCE = new j_2();

    public static j_2 d() {
        return INSTANCE;
    }

    public void b(Application application, String appSecret, boolean transmit, Class[] services) {
    }
}
