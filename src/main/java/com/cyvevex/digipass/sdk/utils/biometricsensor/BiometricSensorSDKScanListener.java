package com.cyvevex.digipass.sdk.utils.biometricsensor;

/**
 * Used only by verifyUserBiometry scans. It has the same five callbacks as the deprecated
 * listener, but the last one reports the negative button of the prompt instead of a fallback.
 */
public interface BiometricSensorSDKScanListener {
    /**
     * The listener method called when the biometry scan is successful.
     */
    void onBiometryScanSucceeded();

    /**
     * The listener method called when the biometry scan fails.
     *
     * @param code    The scan error code
     * @param message The scan error message
     */
    void onBiometryScanFailed(int code, String message);

    /**
     * The listener method called when an error occurs during the biometry scanning process.
     *
     * @param code    The scan error code
     * @param message The scan error message
     */
    void onBiometryScanError(int code, String message);

    /**
     * The listener method called when the biometry scan is cancelled.
     */
    void onBiometryScanCancelled();

    /**
     * The listener method called by the negative button of the biometry scan prompt.
     */
    void onBiometryNegativeButtonClicked();
}
