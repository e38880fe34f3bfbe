/*
 * A callback that shows a message with a title, or reacts when it is dismissed.
 */
package callbacks;

public interface MessageListener {

    void onMessage(String title, String message);
    void onDismiss();
}
