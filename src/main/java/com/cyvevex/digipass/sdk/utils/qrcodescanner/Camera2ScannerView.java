/*
 * Scans codes through the camera2 API. The constructor picks the first back-facing camera, sizes
 * an ImageReader for it and opens the camera; startSession is then tried both when the camera
 * opens and when the preview surface is created, and only the later of the two builds the capture
 * session. That session sends one repeating continuous-autofocus request to both surfaces, and
 * every reader frame goes through onFrame of ScannerView for decoding. release closes the session,
 * camera and reader and clears their fields.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Arrays;

/**
 * Scanner view over the camera2 API: the back camera feeds a SurfaceView preview and an
 * ImageReader (YUV_420_888) whose frames go to the decoder. The session starts once the camera
 * is open and the preview surface exists.
 */
class Camera2ScannerView extends ScannerView implements SurfaceHolder.Callback, ImageReader.OnImageAvailableListener {
    /**
     * Main-looper handler: camera, session and image callbacks all arrive on the main thread, the
     * same thread as the SurfaceHolder callbacks, so the fields below are only touched from that
     * one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView preview;
    /**
     * Null after release; startSession and release both check it.
     */
    private ImageReader reader;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private Surface previewSurface;

    @SuppressWarnings("MissingPermission")
    Camera2ScannerView(Activity activity) throws Exception {
        super(activity);
        preview = new SurfaceView(activity);
        preview.getHolder().addCallback(this);
        addView(preview);

        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        String backId = null;
        // Takes the first camera that reports LENS_FACING_BACK; a camera whose facing is unknown
        // (null) is skipped.
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                backId = id;
                break;
            }
        }
        // With no back camera the constructor throws before any reader is made or camera opened.
        if (backId == null) {
            throw new QRCodeScannerSDKException(-4502);
        }
        Size size = frameSize(manager.getCameraCharacteristics(backId));
        // The reader holds at most two images; onImageAvailable closes each one so the reader can
        // keep delivering frames.
        reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
        reader.setOnImageAvailableListener(this, handler);
        // Opening is asynchronous: the constructor returns before onOpened, and failures after
        // this call arrive through onError rather than as a thrown exception.
        manager.openCamera(backId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice device) {
                camera = device;
                startSession();
            }

            @Override
            public void onDisconnected(CameraDevice device) {
                device.close();
            }

            @Override
            public void onError(CameraDevice device, int error) {
                device.close();
                // Goes through onStartFailed, which tells the callback once and then stops any
                // further reports.
                onStartFailed(new QRCodeScannerSDKException(-4502));
            }
        }, handler);
    }

    /** The largest YUV size that is no larger than 1280 x 720, else the first one offered. */
    private static Size frameSize(CameraCharacteristics characteristics) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888);
        // With no stream map or no YUV sizes listed, the fixed 640 x 480 is used.
        if (sizes == null || sizes.length == 0) {
            return new Size(640, 480);
        }
        Size best = null;
        // Example: offered 1920x1080, 1280x720 and 640x480, only the last two fit, and 1280x720
        // wins with 921600 pixels against 307200.
        for (Size s : sizes) {
            if (s.getWidth() <= 1280 && s.getHeight() <= 720
                    && (best == null || s.getWidth() * s.getHeight() > best.getWidth() * best.getHeight())) {
                best = s;
            }
        }
        // When every offered size exceeds the bound, sizes[0] is used whatever its size.
        return best != null ? best : sizes[0];
    }

    private void startSession() {
        // Runs only once all three pieces exist and no session does, so whichever of onOpened and
        // surfaceCreated comes second starts the session, and a repeated call does nothing.
        if (camera == null || previewSurface == null || reader == null || session != null) {
            return;
        }
        try {
            // Both surfaces go into one session, so a single repeating request feeds the screen
            // and the decoder alike.
            camera.createCaptureSession(Arrays.asList(previewSurface, reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession configured) {
                    // release may have run while the session was being configured; the new session
                    // is then closed instead of kept.
                    if (camera == null) {
                        configured.close();
                        return;
                    }
                    session = configured;
                    try {
                        CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        request.addTarget(previewSurface);
                        request.addTarget(reader.getSurface());
                        // Continuous-picture autofocus lets focus follow the scene without
                        // separate trigger requests.
                        request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        // No capture callback is given: per-frame results are not used, and frames
                        // are read through the reader instead.
                        session.setRepeatingRequest(request.build(), null, handler);
                    } catch (Exception e) {
                        onStartFailed(e);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession failed) {
                    onStartFailed(new QRCodeScannerSDKException(-4502));
                }
            }, handler);
        } catch (Exception e) {
            // createCaptureSession can also throw right away, for example on a closed camera; that
            // failure takes the same error path.
            onStartFailed(e);
        }
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        // acquireLatestImage drops any older queued image and returns null when none is ready, so
        // a slow decoder skips frames instead of falling behind.
        Image image = imageReader.acquireLatestImage();
        if (image != null) {
            try {
                onFrame(image);
            } finally {
                // Closed even when decoding throws; otherwise the reader's two slots would fill
                // and frames would stop.
                image.close();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview surface may be the last missing piece, so a session start is tried here too.
        previewSurface = holder.getSurface();
        startSession();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        previewSurface = null;
    }

    @Override
    public void release() {
        // Session first, then camera, then reader; nulling each field makes a second release do
        // nothing and lets onConfigured see that the camera is gone.
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
