/*
 * Starts the guard runtime once per process and hands at most one init callback to native code.
 * Loading the class runs ensureStarted, which sets up the uncaught-handler state and loads the
 * native library. start does the same if it is still needed and then binds its callback. The
 * synchronized initWithCallback owns the static flags, so concurrent callers get one setup and one
 * bind.
 */
package velp;

import android.app.Application;

import java.util.Objects;

public class GuardBootstrap {
    private static boolean initPending = true;
    private static boolean callbackPending = true;
    private static long startTime;

    public static native boolean a(Application application);

    public static native void c(InitCallback initCallback);

    static {
        ensureStarted();
    }

    private static void setupRuntime() {
        UncaughtHandlerState.init();
        loadNativeLibrary();
    }

    private static void bindCallback(InitCallback initCallback) {
        c(initCallback);
    }

    private static void loadNativeLibrary() {
        System.loadLibrary("lgibelmdjhjn");
    }




    private static synchronized void initWithCallback(InitCallback initCallback) {
        // Records the time of the first call only.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        if (initPending) {
            initPending = false;
            setupRuntime();
        }
        // A null callback, as passed by ensureStarted, leaves callbackPending set, so a later
        // start can still bind a callback.
        if (callbackPending && initCallback != null) {
            callbackPending = false;
            bindCallback(initCallback);
        }
    }

    public static void start(InitCallback initCallback) {
        Objects.requireNonNull(initCallback);
        initWithCallback(initCallback);
    }

    public static void ensureStarted() {
        // Fast path without the lock. The flag is checked again inside initWithCallback, so a race
        // costs only an extra lock.
        if (!initPending) {
            return;
        }
        initWithCallback(null);
    }
}
