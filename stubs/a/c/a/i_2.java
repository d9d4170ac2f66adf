package a.c.a;

/** Image loader stand-in: transition options; b makes the transition. */
public class i_2 {
    public a.c.a.p.i.a_2 b;
}
