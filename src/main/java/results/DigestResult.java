/*
 * Holds three values set once by its constructor. Each pair of getters reads the same field, so
 * getStatus and getResultCode always agree, as do getSignedData and getPayload.
 */
package results;

/**
 * The token engine's OTP or signature: a status (0, or the engine's error code), the signed
 * data, and the state bytes to store in place of the old ones. Java callers read the status and
 * the data as getStatus/getSignedData, Kotlin callers as resultCode/payload.
 */
public class DigestResult {
    private final int status;
    private final String signedData;
    private final byte[] stateBytes;

    public DigestResult(int status, String signedData, byte[] stateBytes) {
        this.status = status;
        this.signedData = signedData;
        this.stateBytes = stateBytes;
    }

    public int getStatus() {
        return status;
    }

    public int getResultCode() {
        return status;
    }

    public String getSignedData() {
        return signedData;
    }

    public String getPayload() {
        return signedData;
    }

    /**
     * Returned without copying, so the array is shared with the caller.
     */
    public byte[] getStateBytes() {
        return stateBytes;
    }
}
