/*
 * Holds the outcome of one cryptographic call as an immutable pair: the return code and the output
 * bytes.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

/**
 * The result of a UtilitiesSDK cryptographic call: a return code (0 on success) and the output data.
 */
public class UtilitiesSDKCryptoResponse {
    private final int returnCode;
    private final byte[] outputData;

    /**
     * Used when there is no output; getOutputData then returns null.
     */
    public UtilitiesSDKCryptoResponse(int returnCode) {
        this(returnCode, null);
    }

    public UtilitiesSDKCryptoResponse(int returnCode, byte[] outputData) {
        this.returnCode = returnCode;
        this.outputData = outputData;
    }

    public int getReturnCode() {
        return returnCode;
    }

    /**
     * Returns the stored array itself, so changes made by a caller are seen by every other holder
     * of this response.
     */
    public byte[] getOutputData() {
        return outputData;
    }
}
