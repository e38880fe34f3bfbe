/*
 * Scans with the deprecated android.hardware.Camera API. The constructor opens the camera and
 * registers this view for preview frames, but the preview only starts once the SurfaceView's
 * surface is created. Each frame's bytes are wrapped with the current preview size in a
 * PreviewFrameImage and passed to onFrame. release detaches the callback, stops the preview and
 * frees the camera.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Scanner view over the legacy camera API: the back camera's preview is shown in a SurfaceView,
 * and each preview frame (NV21) goes to the decoder.
 */
@SuppressWarnings("deprecation")
class LegacyScannerView extends ScannerView implements Camera.PreviewCallback, SurfaceHolder.Callback {
    Camera camera;

    LegacyScannerView(Activity activity) throws QRCodeScannerSDKException {
        super(activity);
        // Camera.open() opens the first back-facing camera and returns null when the device has
        // none.
        camera = Camera.open();
        if (camera == null) {
            throw new QRCodeScannerSDKException(-4502);
        }
        camera.setPreviewCallback(this);
        SurfaceView preview = new SurfaceView(activity);
        preview.getHolder().addCallback(this);
        addView(preview);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // The preview size is read from the camera again on every frame.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        onFrame(new PreviewFrameImage(data, size.width, size.height));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // After release the camera is null, so a surface created late does not restart it.
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            onStartFailed(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void release() {
        if (camera != null) {
            // The callback is removed before the preview stops, so no further frame reaches
            // onFrame once released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
