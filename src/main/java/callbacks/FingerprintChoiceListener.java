package callbacks;

/**
 * The choice made on the fingerprint step (FingerprintWizardFragment), one contract for every
 * screen that hosts that step (AccountChangeActivity, the registration activities).
 */
public interface FingerprintChoiceListener {
    /** The fingerprint was verified: the PIN is kept for fingerprint use. */
    void onConfirm();
    /** Stop, offered when the fingerprint cannot be used. */
    void onClose();
    /** The fingerprint was skipped or could not be verified. */
    void onFingerprintSkipped();
    /** Proceed without fingerprint, offered when it cannot be used. */
    void onProceedWithoutFingerprint();
}
