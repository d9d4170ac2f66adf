package a.c.a;

import android.content.Context;

/** Image loader stand-in: the entry point; g hands out request managers. */
public class b {
    public final b g = this;

    public static b b(Context context) {
        return new b();
    }

    public h c(Context context) {
        return new h(this, context);
    }
}
