package com.cyvevex.digipass.sdk.models;

/**
 * Stand-in for the token engine's exception (outside code that can't be had): an engine return code.
 */
public class SdkException extends Exception {
    private final int errorCode;

    public SdkException(int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
