package a.c.a.l.w.e;

/** Image loader stand-in: transition options for drawables. */
public class c extends a.c.a.i_2 {
}
