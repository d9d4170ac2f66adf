package a.c.a.l.w.c;

/** Image loader stand-in: downsample strategies a_5 fit centre, b centre inside, c centre outside. */
public class l_2 {
    public static final l_2 a_5 = new l_2(), b = new l_2(), c = new l_2();
}
