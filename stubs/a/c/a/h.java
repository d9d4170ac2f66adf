package a.c.a;

import android.content.Context;

/** Image loader stand-in: a request manager for one context. */
public class h {
    public final b b;
    public final Context c;

    public h(b loader, Context context) {
        this.b = loader;
        this.c = context;
    }
}
