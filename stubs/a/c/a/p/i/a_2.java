package a.c.a.p.i;

/** Image loader stand-in: a fade-in of the given duration in milliseconds. */
public class a_2 {
    public final int duration;
    public final boolean crossFade;

    public a_2(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }
}
