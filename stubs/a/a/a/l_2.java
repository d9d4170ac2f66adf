package a.a.a;

/** Download manager stand-in: hears what happens to downloads, on the main thread. */
public interface l_2 {
    /** Added. */
    void m(c download);

    /** Queued. */
    void y(c download, boolean waitingNetwork);

    /** Started. */
    void l(c download);

    /** Progress, with the estimated time left (-1 unknown) and bytes per second. */
    void b(c download, long etaInMilliseconds, long downloadedBytesPerSecond);

    /** Completed. */
    void x(c download);

    /** Failed. */
    void c(c download, e error, Throwable throwable);

    /** Removed; its file stays. */
    void g(c download);

    /** Deleted with its file. */
    void i(c download);

    /** Cancelled. */
    void o(c download);

    /** Paused. */
    void q(c download);
}
