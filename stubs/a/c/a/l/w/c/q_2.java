package a.c.a.l.w.c;

/** Image loader stand-in: the fit centre transformation; the ImageView's scale type does the scaling. */
public class q_2 {
}
