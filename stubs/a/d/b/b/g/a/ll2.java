/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.g.a;

import android.os.RemoteException;

public interface ll2 {
    /** Whether an ad is loaded. */
    boolean j0() throws RemoteException;
}
