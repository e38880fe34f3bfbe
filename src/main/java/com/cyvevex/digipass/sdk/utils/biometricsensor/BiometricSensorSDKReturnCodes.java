package com.cyvevex.digipass.sdk.utils.biometricsensor;

import velp.StringLookup;

/**
 * A set of return values sent from the Biometric Sensor SDK to the scan listeners.
 * The values are set when the class is initialized.
 */
public final class BiometricSensorSDKReturnCodes {
    /**
     * The authentication has failed.
     */
    public static final int AUTHENTICATION_FAILED = 0;
    /**
     * The scan timed out.
     */
    public static final int TIMEOUT = 0;
    /**
     * The scan has failed too many times.
     */
    public static final int TOO_MANY_ATTEMPTS = 0;
    /**
     * Biometry hardware is unavailable on the device.
     */
    public static final int BIOMETRY_UNAVAILABLE = 0;
    /**
     * The scan could not be processed.
     */
    @Deprecated
    public static final int UNABLE_TO_PROCESS = 0;
    /**
     * Fingerprint hardware is unavailable on the device.
     */
    @Deprecated
    public static final int FINGERPRINT_UNAVAILABLE = 0;

    static {
        // Runs once, when the class is first initialized. Every field above is declared as 0, so
        // no two of them differ before this call.
        StringLookup.initFields(BiometricSensorSDKReturnCodes.class, 279);
    }

    /**
     * A holder of constants only; no instances.
     */
    private BiometricSensorSDKReturnCodes() {

    }
}
