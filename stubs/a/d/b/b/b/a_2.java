/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.b;

import android.util.Log;

public final class a_2 {
    public static void D2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
