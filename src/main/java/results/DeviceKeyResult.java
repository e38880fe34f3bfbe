/*
 * Two public final fields, fixed by the constructor, hold the status and the serial number.
 */
package results;

/**
 * The serial number that a token's key bytes hold, with a status.
 */
public class DeviceKeyResult {
    public final int status;
    public final String serialNumber;

    public DeviceKeyResult(int status, String serialNumber) {
        this.status = status;
        this.serialNumber = serialNumber;
    }
}
