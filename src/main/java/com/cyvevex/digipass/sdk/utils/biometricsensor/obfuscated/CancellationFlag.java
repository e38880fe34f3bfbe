/*
 * Cancel marker shared by the manager, which sets and clears it, and the callback, which reads and
 * clears it.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

class CancellationFlag {
    private boolean cancelled;

    boolean isCancelled() {
        return cancelled;
    }

    void resetCancelled() {
        this.cancelled = false;
    }

    void markCancelled() {
        this.cancelled = true;
    }
}
