/*
 * Carries a numeric error code beside the underlying cause; callers branch on getErrorCode, since
 * super(cause) takes the message from the cause.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

/**
 * A failed UtilitiesSDK operation; the error code is one of the UtilitiesSDK return codes.
 */
public class UtilitiesSDKException extends Exception {
    private final int errorCode;

    public UtilitiesSDKException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
