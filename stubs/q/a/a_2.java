package q.a;

import android.util.Log;

/** Log trees stand-in: b holds the planted trees, none by default. */
public final class a_2 {
    public static b[] b = new b[0];

    /** A tree that logs to android.util.Log. */
    public static class b {
        public void a(Throwable t, String message, Object[] args) {
            Log.e("App", String.format(message, args), t);
        }

        public void b(String message, Object[] args) {
            Log.d("App", String.format(message, args));
        }
    }
}
