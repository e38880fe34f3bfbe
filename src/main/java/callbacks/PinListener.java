/*
 * Callbacks of the PIN step: the entered PIN, its cancellation, a verified fingerprint and a PIN
 * reset.
 */
package callbacks;

public interface PinListener {

    /**
     * Receives each PIN entered; an abandoned entry is reported separately through onPinCancelled.
     */
    void onPinEntered(String pin);
    void onPinCancelled();
    void onFingerprintVerified();
    void onPinReset();
}
