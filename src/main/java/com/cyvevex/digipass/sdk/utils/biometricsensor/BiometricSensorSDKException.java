package com.cyvevex.digipass.sdk.utils.biometricsensor;

/**
 * Thrown when the Biometric Sensor SDK is misused or an internal error occurs.
 */
public class BiometricSensorSDKException extends Exception {
    private int errorCode;

    public BiometricSensorSDKException(int errorCode) {
        this(errorCode, null);

    }

    /**
     * The error code of the SDK when it was interrupted.
     *
     * @return the error code.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The one-argument constructor passes a null cause, so getCause() is null for codes raised by
     * a check rather than wrapped from another exception.
     */
    public BiometricSensorSDKException(int errorCode, Throwable throwable) {
        super(throwable);

        this.errorCode = errorCode;
    }
}
