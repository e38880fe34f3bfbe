package com.cyvevex.digipass.sdk.utils.qrcodescanner;

/**
 * Told by a {@link ScannerView} of the first code it decodes, or of the error that stopped it.
 */
public interface ImageScannerCallback {
    void onScannedImage(String scannedImageData, int scannedImageType);

    void onExceptionThrown(Throwable e);
}
