/*
 * Callbacks bracketing a request: onRequestStarted as it begins, onRequestFinished once it ends.
 */
package callbacks;

/**
 * Both callbacks take no arguments, so no state is passed to implementers.
 */
public interface ProgressListener {
    void onRequestFinished();
    void onRequestStarted();
}
