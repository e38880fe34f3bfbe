/*
 * Immutable pair of the status and the state bytes that come with it. The array is handed out as
 * held, without copying, so a caller that changes it also changes this result.
 */
package result;

/**
 * The result of a PIN check or change: 0, or -4028 weak new PIN, -4029 wrong PIN, -4030 locked;
 * and the state bytes to store in place of the old ones (the failure count lives there).
 */
public class PinChangeResult {
    private final int status;
    private final byte[] stateBytes;

    public PinChangeResult(int status, byte[] stateBytes) {
        this.status = status;
        this.stateBytes = stateBytes;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getStateBytes() {
        return stateBytes;
    }
}
