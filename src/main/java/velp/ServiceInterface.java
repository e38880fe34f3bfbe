/*
 * Binder interface that exposes three int values and a running flag.
 */
package velp;

import android.os.IInterface;

/**
 * What GuardService reports through its binder.
 */
public interface ServiceInterface extends IInterface {
    int getCode();

    int getState();

    int getStatus();

    boolean isRunning();
}
