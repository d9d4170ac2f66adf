package a.c.a.l.w.c;

/** Image loader stand-in: the centre inside transformation; the ImageView's scale type does the scaling. */
public class j_2 {
}
