/*
 * Abstract binder that returns itself from asBinder and leaves the four ServiceInterface getters
 * to subclasses.
 */
package velp;

import android.os.Binder;
import android.os.IBinder;

/**
 * Binder side of ServiceInterface. The binder is its own interface, so asBinder returns this;
 * subclasses supply the four values.
 */
abstract class ServiceStubBase extends Binder implements ServiceInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
