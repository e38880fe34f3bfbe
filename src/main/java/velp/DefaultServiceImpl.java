/*
 * ServiceInterface implementation that answers every query with a fixed 0 or false and returns
 * null from asBinder, so callers must handle a missing binder.
 */
package velp;

import android.os.IBinder;

public class DefaultServiceImpl implements ServiceInterface {
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
