/*
 * Pairs the generator's return code with the hex message;
 * UtilitiesSDKSecureChannelMessageGenerator passes a null message with every nonzero code, so
 * callers check the code first.
 */
package com.cyvevex.digipass.sdk.utils.utilities.responses;

/**
 * The result of generating a secure-channel message: a return code, and the message as hex on
 * success.
 */
public class UtilitiesSDKSecureChannelGenerateResponse {
    private final int returnCode;
    private final String message;

    public UtilitiesSDKSecureChannelGenerateResponse(int returnCode, String message) {
        this.returnCode = returnCode;
        this.message = message;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }
}
