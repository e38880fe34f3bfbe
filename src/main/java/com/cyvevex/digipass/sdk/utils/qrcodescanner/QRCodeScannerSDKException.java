/*
 * Checked exception that carries a scanner error code, fixed at construction, plus an optional
 * cause.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

/**
 * Error of the QR code scanner, with one of the {@link QRCodeScannerSDKErrorCodes} numbers. It is
 * serializable: the scanner activity hands it back in its result intent.
 */
public class QRCodeScannerSDKException extends Exception {
    private final int errorCode;

    public QRCodeScannerSDKException(int errorCode) {
        // Passes a null cause, so getMessage returns null.
        this(errorCode, null);
    }

    public QRCodeScannerSDKException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
