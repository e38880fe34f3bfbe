package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import velp.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScannerSDKTest {
    /** A camera frame (NV21: luminance, then chroma) showing a QR code of the given text. */
    private static byte[] frameWithCode(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(width, height), Math.min(width, height));
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void decodeImageReadsAQrCode() throws Exception {
        PreviewFrameImage image = new PreviewFrameImage(frameWithCode("Telvoro test 42", 320, 240), 320, 240);
        QRCodeScannerSDK.QRCodeScannerSDKDecodingResultData result = QRCodeScannerSDK.decodeImage(image, 1);
        assertEquals("Telvoro test 42", result.getScannedImageData());
        assertEquals(1, result.getScannedImageFormat());
    }

    @Test
    public void scannerWithoutCameraPermissionReturnsTheError() {
        Activity activity = Robolectric.buildActivity(QRCodeScannerSDKActivity.class).create().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(2, shadow.getResultCode());
        QRCodeScannerSDKException error = (QRCodeScannerSDKException) shadow.getResultIntent()
                .getSerializableExtra(StringLookup.get(1006));
        assertEquals(-4503, error.getErrorCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scannerReturnsTheCodeSeenByTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The extras as the app's scan button sets them: vibrate, code type 2, overlay.
        Intent intent = new Intent().putExtra(StringLookup.get(1002), true).putExtra(StringLookup.get(1003), 2)
                .putExtra(StringLookup.get(1004), true);
        QRCodeScannerSDKActivity activity = Robolectric.buildActivity(QRCodeScannerSDKActivity.class, intent).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        LegacyScannerView scanner = (LegacyScannerView) ((FrameLayout) content.getChildAt(0)).getChildAt(0);
        assertTrue(activity.isOverlayEnabled());

        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        shadowOf(scanner.camera).invokePreviewCallback(frameWithCode("TPP\u0001\u00ff", size.width, size.height));

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("54505001FF", shadow.getResultIntent().getStringExtra(StringLookup.get(1010)));
        assertEquals(2, shadow.getResultIntent().getIntExtra(StringLookup.get(1452), 0));
        assertTrue(activity.isFinishing());
    }
}
