/*
 * Base class of the camera views. Subclasses call onFrame for each frame and onStartFailed for
 * camera errors; both check and then set the shared done flag, so the callback hears at most one
 * outcome, a decoded code or an error, and everything after it is ignored. decodeImage gets code
 * type 1 unless setCodeType changes it.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.app.Activity;
import android.media.Image;
import android.widget.FrameLayout;

/**
 * A camera view that hands each frame to {@link QRCodeScannerSDK#decodeImage} and tells its
 * callback of the first code found. Frames without a code are dropped and scanning goes on.
 */
public abstract class ScannerView extends FrameLayout {
    private ImageScannerCallback callback;
    private int codeType = 1;
    private boolean done;

    protected ScannerView(Activity activity) {
        super(activity);
    }

    public void setImageScannerCallback(ImageScannerCallback callback) {
        this.callback = callback;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    /** Stops the camera and frees it. */
    public abstract void release();

    protected void onFrame(Image frame) {
        // Frames that arrive before a callback is set are dropped, not queued.
        if (done || callback == null) {
            return;
        }
        try {
            QRCodeScannerSDK.QRCodeScannerSDKDecodingResultData result = QRCodeScannerSDK.decodeImage(frame, codeType);
            if (result.getScannedImageData() != null) {
                // done is set before calling back, so no later frame or error reaches the
                // callback.
                done = true;
                callback.onScannedImage(result.getScannedImageData(), result.getScannedImageFormat());
            }
        } catch (Throwable e) {
            // A decoder error ends scanning the same way a camera error does.
            onStartFailed(e);
        }
    }

    /** Reports an error of the camera or the decoder once; the view then stops reporting. */
    protected void onStartFailed(Throwable e) {
        if (!done && callback != null) {
            done = true;
            callback.onExceptionThrown(e);
        }
    }
}
