/*
 * Checked exception that carries a DeviceBindingSDK error code, fixed at construction, plus an
 * optional cause.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding;

/**
 * A failed DeviceBindingSDK operation, with its error code (-4400 to -4408).
 */
public class DeviceBindingSDKException extends Exception {
    private final int errorCode;

    public DeviceBindingSDKException(int errorCode) {
        // Passes a null cause, so getMessage returns null.
        this(errorCode, null);
    }

    public DeviceBindingSDKException(int errorCode, Throwable cause) {
        // With a non-null cause, Throwable takes the cause's toString as this exception's message.
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
