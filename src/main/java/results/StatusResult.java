/*
 * Immutable pair of a status code and output bytes; the constructor keeps the array reference it
 * is given, so holder and caller share one array.
 */
package results;

/**
 * The facade's status code and the output data of a cipher or hash.
 */
public class StatusResult {
    public final int status;
    public final byte[] data;

    public StatusResult(int status, byte[] data) {
        this.status = status;
        this.data = data;
    }
}
