/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.a;

public abstract class c {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
