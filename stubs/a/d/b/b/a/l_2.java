/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.a;

public abstract class l_2 {
    public void onAdFailedToLoad(int errorCode) {
    }
}
