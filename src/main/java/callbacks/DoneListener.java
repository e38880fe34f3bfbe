/*
 * A single no-argument callback that signals an operation finished.
 */
package callbacks;

public interface DoneListener {
    void onDone();
}
