/*
 * Immutable holder filled once by its constructor. Both byte arrays are returned as the same
 * references, so a caller's changes show up in every later read.
 */
package results;

/**
 * A token credential built by the engine: its status and, on 0, the key and state bytes.
 */
public class CredentialResult {
    private final int returnCode;
    private final byte[] keyBytes;
    private final byte[] stateBytes;

    public CredentialResult(int returnCode, byte[] keyBytes, byte[] stateBytes) {
        this.returnCode = returnCode;
        this.keyBytes = keyBytes;
        this.stateBytes = stateBytes;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public byte[] getStateBytes() {
        return stateBytes;
    }
}
