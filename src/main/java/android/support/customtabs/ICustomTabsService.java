/*
 * Declares a binder interface for opening a session with a callback and for a warmup call with a
 * flags value. Its Proxy turns each call into a synchronous transaction on a remote IBinder. Each
 * proxy method writes the interface token and its argument into a request Parcel and sends it
 * under its own code. It then rethrows any exception the remote side wrote and reads an int back
 * as the boolean result.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int NONE = 0;

        public static class Proxy implements ICustomTabsService {
            /**
             * Every transaction goes to this binder, and asBinder hands back this same object.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a Stub instance, since it is cast before being written
                    // as a binder.
                    _data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    // Code 3 selects newSession on the receiving side, and flags 0 make the call
                    // wait for the reply.
                    this.remote.transact(3, _data, _reply, NONE);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Warmup uses code 2, and the reply is read the same way as in newSession.
                    this.remote.transact(2, _data, _reply, NONE);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
