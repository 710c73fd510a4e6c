/*
 * Binder client for a remote OpenID service named by the descriptor string. asInterface returns a
 * local implementation in the same process if the binder offers one, and otherwise wraps the
 * binder in Proxy2. Proxy2.getOpenId packs three strings, sends transaction code 1 and reads back
 * one string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenIdService extends IInterface {

    public static abstract class Stub extends Binder implements IOpenIdService{

        public static IOpenIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                return localInterface != null && localInterface instanceof IOpenIdService ? (IOpenIdService)localInterface : new Proxy2(binder);
            }
        }

        static class Proxy2 implements IOpenIdService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Writes the interface token and the arguments in the order the remote side reads
             * them. readException rethrows any exception reported by the service before the result
             * is read. Both parcels are recycled in finally, whether the call succeeds or fails.
             * Any throwable, including a checked RemoteException from transact, is passed
             * unwrapped to sneakyThrow.
             */
            public String getOpenId(String packageName, String signature, String type) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    String result;
                    try {
                        data.writeInterfaceToken("com.heytap.openid.IOpenID");
                        data.writeString(packageName);
                        data.writeString(signature);
                        data.writeString(type);
                        this.remote.transact(1, data, reply, 0);
                        reply.readException();
                        result = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return result;
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            // 原样抛出受检异常（如 RemoteException），不做包装
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so a checked exception leaves a method that
                // doesn't declare it. The RuntimeException return type lets callers write throw
                // sneakyThrow(e).
                throw (T) thrown;
            }
        }
    }
}
