/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.a;

import android.content.Context;

import a.d.b.b.a.z.b;
import a.d.b.b.a.z.c;

public final class AdService {
    /** Starts the service: the listener hears at once that it is ready. */
    public static void start(Context context, c listener) {
        listener.a(new b());
    }

    /** Asks for an app-open ad: none is ever filled. */
    public static void loadAppOpenAd(Context context, String unitId, e request, l_2 callback) {
        callback.onAdFailedToLoad(3);
    }
}
