package com.cyvevex.digipass.sdk.utils.biometricsensor;

import velp.StringLookup;

/**
 * A set of error codes sent from the Biometric Sensor SDK.
 * If an exception is raised, it will contain an error code accessible via
 * {@link BiometricSensorSDKException#getErrorCode()}.
 * The values are set when the class is initialized.
 */
public final class BiometricSensorSDKErrorCodes {
    /**
     * An internal error in the SDK.
     */
    public static final int INTERNAL_ERROR = 0;
    /**
     * The provided activity is null.
     */
    public static final int ACTIVITY_NULL = 0;
    /**
     * The provided listener is null.
     */
    public static final int LISTENER_NULL = 0;
    /**
     * A user-provided parameter is invalid for the customized dialog parameters.
     */
    @Deprecated
    public static final int DIALOG_PARAM_INVALID = 0;
    /**
     * The provided dialog parameters are null.
     */
    @Deprecated
    public static final int DIALOG_PARAMS_NULL = 0;
    /**
     * The provided context is null.
     */
    public static final int CONTEXT_NULL = 0;
    /**
     * The provided fragment is null.
     */
    public static final int FRAGMENT_NULL = 0;
    /**
     * The fingerprint verifier cannot be used.
     */
    @Deprecated
    public static final int FINGERPRINT_NOT_USABLE = 0;
    /**
     * The fingerprint permission has not been granted.
     */
    @Deprecated
    public static final int PERMISSION_DENIED = 0;
    /**
     * Trying to start a new scan while there is one still running.
     */
    @Deprecated
    public static final int SCAN_ALREADY_RUNNING = 0;

    /**
     * A provided
     * {@link BiometricSensorSDKParams}
     * was invalid.
     */
    public static final int PROMPT_PARAM_INVALID = 0;

    /**
     * The biometry verifier cannot be used.
     */
    public static final int BIOMETRIC_NOT_USABLE = 0;

    /**
     * The biometric permission has not been granted.
     */
    public static final int BIOMETRIC_PERMISSION_DENIED = 0;

    static {
        // Runs once, when the class is first initialized. Every field above is declared as 0, so
        // no two of them differ before this call.
        StringLookup.initFields(BiometricSensorSDKErrorCodes.class, 165);
    }

    /**
     * A holder of constants only; no instances.
     */
    private BiometricSensorSDKErrorCodes() {

    }
}
