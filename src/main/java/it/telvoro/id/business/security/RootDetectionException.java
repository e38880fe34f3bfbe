/*
 * Checked error carrying the message of the I/O failure that stopped root detection.
 */
package it.telvoro.id.business.security;

public class RootDetectionException extends Throwable {
    RootDetectionException(String msg) {
        super(msg);
    }
}
