/*
 * Thread that polls UncaughtHandlerState about once a second for up to ten tries. It captures the
 * default uncaught-exception handler and waits for a message, then reports whatever it got.
 */
package velp;

class HandlerInstallThread extends Thread {
    static {
        // Loading this class first makes sure GuardBootstrap has started.
        GuardBootstrap.ensureStarted();
    }

    @Override
    public void run() {
        String message = null;
        for (int i = 0; i < 10; i++) {
            if (UncaughtHandlerState.defaultHandler == null) {
                UncaughtHandlerState.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            }
            // A negative state skips the fetch for this round.
            if (UncaughtHandlerState.state >= 0) {
                message = UncaughtHandlerState.fetchMessage();
                if (message != null) {
                    break;
                }
            }
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
        // Reports null when no message arrived within the ten tries.
        UncaughtHandlerState.report(message);
    }
}
