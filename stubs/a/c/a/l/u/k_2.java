package a.c.a.l.u;

/** Image loader stand-in: disk cache strategy; a_5 caches everything. */
public class k_2 {
    public static final k_2 a_5 = new k_2();
}
