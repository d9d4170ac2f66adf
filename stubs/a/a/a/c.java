package a.a.a;

/** Download manager stand-in: one download. */
public interface c {
    /** The download's id. */
    int j();

    /** The file it is saved to. */
    String N();

    t B();

    /** When it was created, in milliseconds. */
    long u();

    String getUrl();

    /** Percent done, or -1 while the size is unknown. */
    int getProgress();

    e getError();
}
