package a.c.a.r;

import android.os.Looper;

/** Image loader stand-in: a() checks that it is called on the main thread. */
public final class j_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
