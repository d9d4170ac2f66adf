package a.a.a;

/** Download manager stand-in: a listener that ignores every call. */
public abstract class b implements l_2 {
    public void m(c download) {
    }

    public void y(c download, boolean waitingNetwork) {
    }

    public void l(c download) {
    }

    public void b(c download, long etaInMilliseconds, long downloadedBytesPerSecond) {
    }

    public void x(c download) {
    }

    public void c(c download, e error, Throwable throwable) {
    }

    public void g(c download) {
    }

    public void i(c download) {
    }

    public void o(c download) {
    }

    public void q(c download) {
    }
}
