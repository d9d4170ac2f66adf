package a.c.a.l.w.c;

/** Image loader stand-in: the centre crop transformation; the ImageView's scale type does the scaling. */
public class i_2 {
}
