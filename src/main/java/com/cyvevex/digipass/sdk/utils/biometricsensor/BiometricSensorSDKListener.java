package com.cyvevex.digipass.sdk.utils.biometricsensor;

/**
 * The listener has to implement the callbacks provided.
 *
 * @deprecated This listener is set only for backward-compatibility.
 * Please use the {@link BiometricSensorSDKScanListener} instead.
 */
@Deprecated
public interface BiometricSensorSDKListener {
    /**
     * The listener method called when the fingerprint scan is successful.
     */
    void onFingerprintScanSucceeded();

    /**
     * The listener method called when the fingerprint scan fails.
     *
     * @param code    The scan error code
     * @param message The scan error message
     */
    void onFingerprintScanFailed(int code, String message);

    /**
     * The listener method called when an error occurs during the fingerprint scanning process.
     *
     * @param code    The scan error code
     * @param message The scan error message
     */
    void onFingerprintScanError(int code, String message);

    /**
     * The listener method called when the fingerprint scan is cancelled.
     */
    void onFingerprintScanCancelled();

    /**
     * The listener method called when the fingerprint fallback mechanism is called.
     */
    void onFingerprintFallbackCalled();
}
