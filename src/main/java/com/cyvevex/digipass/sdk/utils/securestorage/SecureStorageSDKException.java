/*
 * Checked exception that carries a SecureStorageSDK error code, fixed at construction, plus an
 * optional cause.
 */
package com.cyvevex.digipass.sdk.utils.securestorage;

/**
 * A failed SecureStorageSDK operation, with its error code (-4300 to -4316).
 */
public class SecureStorageSDKException extends Exception {
    private final int errorCode;

    public SecureStorageSDKException(int errorCode) {
        // Passes a null cause, so getMessage returns null.
        this(errorCode, null);
    }

    public SecureStorageSDKException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
