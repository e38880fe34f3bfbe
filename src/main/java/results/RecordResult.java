/*
 * Three public final fields set once by the constructor; stateBytes is the array that was passed
 * in, not a copy.
 */
package results;

/**
 * A time-based record of the token engine: its status, its value and the new state bytes.
 */
public class RecordResult {
    public final int status;
    public final String value;
    public final byte[] stateBytes;

    public RecordResult(int status, String value, byte[] stateBytes) {
        this.status = status;
        this.value = value;
        this.stateBytes = stateBytes;
    }
}
