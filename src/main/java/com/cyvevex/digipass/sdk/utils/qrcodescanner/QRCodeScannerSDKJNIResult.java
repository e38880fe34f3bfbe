/*
 * Immutable pair handed back from native code: a byte array and an int. The getter returns the
 * very array passed to the constructor, so a caller can still change its contents.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

/**
 * What the native Cronto pre-decoder hands back: the processed image data, which
 * {@link QRCodeScannerSDKJNIWrapper} decrypts, and the code points that tell how its field's
 * length is written.
 */
public class QRCodeScannerSDKJNIResult {
    private final byte[] processedCrontoImage;
    private final int codePoints;

    public QRCodeScannerSDKJNIResult(byte[] processedCrontoImage, int codePoints) {
        this.processedCrontoImage = processedCrontoImage;
        this.codePoints = codePoints;
    }

    public byte[] getProcessedCrontoImage() {
        return processedCrontoImage;
    }

    public int getCodePoints() {
        return codePoints;
    }
}
