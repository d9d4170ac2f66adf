package a.a.a.a;

import android.os.Handler;
import android.os.Looper;

import a.a.a.g;
import a.a.b.o_2;

import java.util.HashMap;
import java.util.Map;

/** Download manager stand-in: the modules of each namespace, shared while a client uses them; a_5 guards b. */
public final class x {
    public static final Object a_5 = new Object();
    public static final Map<String, a_2> b = new HashMap<>();
    public static final Handler c = new Handler(Looper.getMainLooper());

    /** What one namespace shares. */
    public static class a_2 {
        public final o_2 a_5;
        public final a.a.a.u.g b;
        public final a.a.a.z.a_2 c;
        public final a.a.a.z.b d;
        public final Handler e;
        public final a.a.a.v.b f_3;
        public final a.a.a.a.a_2 g;

        public a_2(o_2 a_5, a.a.a.u.g b, a.a.a.z.a_2 c, a.a.a.z.b d, Handler e, a.a.a.v.b f_3,
                   a.a.a.a.a_2 g, a.a.a.z.a_2 provider) {
            this.a_5 = a_5;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f_3 = f_3;
            this.g = g;
        }
    }

    /** The modules a client is built from. */
    public static class b {
        public final g f_3;
        public final o_2 g;
        public final a.a.a.u.g h;
        public final a.a.a.z.a_2 d;
        public final a.a.a.z.b e;
        public final Handler k;
        public final a.a.a.v.b groups;
        public final a.a.a.a.a_2 l;

        public b(g f_3, o_2 g, a.a.a.u.g h, a.a.a.z.a_2 d, a.a.a.z.b e, Handler k, a.a.a.v.b groups,
                 a.a.a.a.a_2 l) {
            this.f_3 = f_3;
            this.g = g;
            this.h = h;
            this.d = d;
            this.e = e;
            this.k = k;
            this.groups = groups;
            this.l = l;
        }
    }
}
