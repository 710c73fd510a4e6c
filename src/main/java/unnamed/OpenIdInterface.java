/*
 * Binder glue for an ID service. asInterface returns the local implementation when the binder
 * lives in this process under the descriptor; otherwise it wraps the binder in OpenIdProxy, whose
 * only method returns that binder. A null binder yields null.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterface extends IInterface {
    public static abstract class OpenIdStub extends Binder implements OpenIdInterface {
        public static OpenIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The lookup succeeds only if the service registered under exactly this descriptor
            // string.
            IInterface queryInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryInterface == null || !(queryInterface instanceof OpenIdInterface)) {
                return new OpenIdProxy(iBinder);
            }
            return (OpenIdInterface) queryInterface;
        }

        public static class OpenIdProxy implements OpenIdInterface {
            public IBinder remote;

            public OpenIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
