/*
 * An exception that carries an integer error code and an optional cause, and both can be replaced
 * after construction. describeError builds its text from a looked-up prefix followed by the code.
 * getCause returns this class's own field, not a cause passed to the superclass.
 */
package com.cyvevex.message.exception;

import velp.StringLookup;

public class SecureMessagingSDKException extends Exception {
    private int errorCode;
    private Throwable cause;

    public SecureMessagingSDKException(int errorCode, Throwable cause) {
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public SecureMessagingSDKException(int errorCode) {
        // The cause stays null until setCause supplies one.
        this(errorCode, null);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String describeError() {
        StringBuilder stringBuilder = new StringBuilder(StringLookup.lookup(10));
        stringBuilder.append(errorCode);
        return stringBuilder.toString();
    }

    public void setCause(Throwable pCause) {
        cause = pCause;
    }

    public void setErrorCode(int pErrorCode) {
        errorCode = pErrorCode;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
