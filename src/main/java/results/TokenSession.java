/*
 * Carries an activation's return code together with its session key and state bytes. All three are
 * set once in the constructor, and the getters return the same array references rather than
 * copies.
 */
package results;

/**
 * The session of an activation: its status and, on 0, the session key and state bytes.
 */
public class TokenSession {
    private final int returnCode;
    private final byte[] keyBytes;
    private final byte[] stateBytes;

    public TokenSession(int returnCode, byte[] keyBytes, byte[] stateBytes) {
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
