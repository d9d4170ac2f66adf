package a.a.a.a0;

/** Download manager stand-in: defaults. */
public final class b {
    public static final a.a.b.q_2 g = new a.a.b.h(false, "fetch2");
    public static final a.a.b.j_2 f = new a.a.b.j_2();
    public static final a.a.a.q_2 c = a.a.a.q_2.ASC;
}
