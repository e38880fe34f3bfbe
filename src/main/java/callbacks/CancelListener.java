/*
 * One no-argument callback through which the dialog's cancellation reaches its host.
 */
package callbacks;

/** Told when the authentication dialog is cancelled (FingerprintDialogFragment). */
public interface CancelListener {
    void onCancel();
}
