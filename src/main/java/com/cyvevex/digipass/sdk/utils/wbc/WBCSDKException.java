package com.cyvevex.digipass.sdk.utils.wbc;

/**
 * <code>WBCSDKException</code> class allows to wrap all errors triggered in the White-Box Cryptography engine. 
 * <p>
 * The possible error codes are contained in the {@link WBCSDKErrorCodes} class.
 * </p>
 */
public class WBCSDKException extends Exception {

    /**
     * Own cause field returned by the getCause override; it is null when only an error code is
     * given.
     */
    private Throwable cause;
    private int errorCode;

    /**
     * Construct and initialize the exception with the specified error code. 
     * 
     * @param errorCode is an integer value representing the type of error which has occurred.
     */
    public WBCSDKException(final int errorCode) {
        // No underlying throwable, so getCause returns null.
        this(errorCode, null);
    }

    /**
     * Construct and initialize the exception with the specified error code and a cause represented by a throwable.
     * 
     * @param errorCode is an integer value representing the type of error which has occurred.
     * @param cause represents the initial throwable (error) which caused this error.
     */
    public WBCSDKException(final int errorCode, final Throwable cause) {
        // No message is passed to the superclass, so getMessage returns null. Callers must read
        // the error code instead.
        this.cause = cause;
        this.errorCode = errorCode;
    }

    /**
     * Get the initial throwable (error) which caused this error, if there was one.
     * 
     * @return the initial throwable (error) which caused this error, if there was one. Otherwise, it returns null.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    /**
     * Get the error code, which is an integer value representing the type of error which has occurred.
     * <p>
     * The possible values are stored in the {@link WBCSDKErrorCodes} class. 
     * </p>
     * 
     * @return the error code, which is an integer value representing the type of error which has occurred.
     */
    public int getErrorCode() {
        // Codes thrown by WBCSDK.encrypt and decrypt range from -5550 to -5557.
        return errorCode;
    }
}
