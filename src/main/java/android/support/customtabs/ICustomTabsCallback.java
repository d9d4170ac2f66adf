/*
 * Gives a callback interface a local Binder base: Stub answers asBinder with itself, so one object
 * serves as both the callback and the binder that carries it.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICustomTabsCallback extends IInterface {
    /**
     * The local side of a callback: a Binder that the service can call back.
     */
    abstract class Stub extends Binder implements ICustomTabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
