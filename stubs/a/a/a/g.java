package a.a.a;

import android.content.Context;
import android.os.Handler;

import a.a.a.u.d;

/**
 * Download manager stand-in: the configuration. Read here: a_5 context, b_3 namespace, c downloads
 * at once, d least milliseconds between progress reports, f downloader, h logger, m_3 checks,
 * n storage resolver, p database (null: made from the namespace), q background handler (null:
 * a thread of its own).
 */
public class g {
    public final Context a_5;
    public final String b_3;
    public final int c;
    public final long d;
    public final a.a.b.e f;
    public final a.a.b.q_2 h;
    public final boolean m_3;
    public final a.a.b.b n;
    public final a.a.a.u.e<d> p;
    public final Handler q;

    public g(Context a_5, String b_3, int c, long d, boolean e, a.a.b.e f, o_2 g, a.a.b.q_2 h, boolean i,
             boolean j, a.a.b.j_2 k, boolean l, boolean m_3, a.a.b.b n, Object o, a.a.a.u.e<d> p, Handler q,
             q_2 r, Object s, long t, boolean u, int v, boolean w, Object x) {
        this.a_5 = a_5;
        this.b_3 = b_3;
        this.c = c;
        this.d = d;
        this.f = f;
        this.h = h;
        this.m_3 = m_3;
        this.n = n;
        this.p = p;
        this.q = q;
    }
}
