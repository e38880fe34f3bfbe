/*
 * Static state for the guard's uncaught-exception handling: the default handler recorded before
 * the guard started, a readiness state and a one-shot message slot. init must run before polling
 * starts. After that, fetchMessage and report move each message from the slot to the log at most
 * once.
 */
package velp;

import android.util.Log;

/**
 * State shared by GuardBootstrap and HandlerInstallThread. init records the default handler that
 * was in place before the guard started and opens the state; the install thread then polls
 * fetchMessage and passes what it got, or null, to report.
 */
class UncaughtHandlerState {
    static volatile Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Negative until init has run. HandlerInstallThread only polls once it is 0 or more.
     */
    static volatile int state = -1;

    /**
     * Left by native code. fetchMessage hands it out once and clears it.
     */
    private static String pendingMessage;

    static synchronized void init() {
        // Only the first init that finds no recorded handler reads the current default, so
        // repeated calls keep the earliest one.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        // Set to 0 on every call, repeats included, which opens polling.
        state = 0;
    }

    /**
     * Returns the pending message and clears it, or null when there is none.
     */
    static synchronized String fetchMessage() {
        String message = pendingMessage;
        // Reading and clearing under one lock means two polls can never both receive the same
        // message.
        pendingMessage = null;
        return message;
    }

    /**
     * A null message means nothing arrived while the thread polled, and nothing is logged.
     */
    static void report(String message) {
        if (message == null) {
            return;
        }
        Log.w(UncaughtHandlerState.class.getSimpleName(), message);
    }
}
