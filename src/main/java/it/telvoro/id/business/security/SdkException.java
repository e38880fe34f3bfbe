/*
 * Checked Throwable that pairs a caller-chosen integer error code with a message; getCode reads
 * the code back.
 */
package it.telvoro.id.business.security;

public class SdkException extends Throwable {
    private final int code;

    public SdkException( int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
