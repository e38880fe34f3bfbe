/*
 * Runs a full-screen camera scanner and returns the decoded text to the starting activity through
 * setResult. onCreate checks the runtime camera permission, the camera feature, the manifest
 * declaration and the native library, then builds an empty FrameLayout. onResume creates a Camera2
 * or legacy scanner view from the intent extras and onPause releases it, so each resume gets a
 * fresh view. The view reports back through onScannedImage or onExceptionThrown, both of which end
 * in closeScanner. Any failure is delivered as result code 2 with the exception in an extra.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.ScannerOverlay;

import velp.StringLookup;

@SuppressLint("NewApi")
public class QRCodeScannerSDKActivity extends Activity implements ImageScannerCallback {
    private ScannerView scannerView;
    private FrameLayout frameLayout;
    private ScannerOverlay overlayView;

    private boolean vibrate;
    /**
     * Set once by the static block when the class initializes. onCreate turns a load failure into
     * -4504 instead of letting it crash.
     */
    private static boolean nativeLibLoaded;

    static {
        try {
            System.loadLibrary( StringLookup.lookup(1440) );
            nativeLibLoaded = true;
        } catch (UnsatisfiedLinkError ule) {
            nativeLibLoaded = false;
        }
    }

    /**
     * Returns true when the manifest requests the permission named by StringLookup.lookup(1442),
     * and otherwise returns the argument unchanged; onCreate passes false.
     */
    private boolean isPermissionDeclared(boolean permissionDeclared) throws PackageManager.NameNotFoundException {

        PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
        String[] requestedPermissions = pkgInfo.requestedPermissions;

        if(requestedPermissions != null) {

            for (String requestedPermission : requestedPermissions) {

                if(requestedPermission.equals( StringLookup.lookup(1442) )) {
                    permissionDeclared = true;
                    break;
                }
            }
        }

        return permissionDeclared;

    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), 0);
            int targetSdkVersion = ai.targetSdkVersion;

            // This depends on the app's targetSdkVersion, not the device API level, so lower
            // targets skip the runtime check.
            if(targetSdkVersion >= Build.VERSION_CODES.M) {
                //SDK>=23 needs runtime permission checks as well
                if ( this.checkSelfPermission( StringLookup.lookup(1443) ) != PackageManager.PERMISSION_GRANTED ) {
                    throw new QRCodeScannerSDKException(-4503);
                }
            }

            // Check whether the required system feature is available
            if (!getPackageManager().hasSystemFeature( StringLookup.lookup(1444) )) {
                throw new QRCodeScannerSDKException(-4502);
            }

            // The permission must also be declared in the manifest
            boolean isCameraPermissionDeclared = false;

            if (!isPermissionDeclared(isCameraPermissionDeclared)) {

                throw new QRCodeScannerSDKException(-4503);
            }

            if (nativeLibLoaded == false) {
                throw new QRCodeScannerSDKException(-4504);
            }

            // Keeps the display on while the scanner is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Create the content view
            frameLayout = new FrameLayout(this);
            setContentView(frameLayout);

        } catch (Exception e) {
            // A failure here finishes the activity with result code 2 through onExceptionThrown.
            onExceptionThrown(e);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        try {
            // When the caller omits these extras, the code type defaults to 1 and vibration
            // defaults to on.
            int codeType = getIntent().getIntExtra( StringLookup.lookup(1446), 1);
            vibrate = getIntent().getBooleanExtra( StringLookup.lookup(1447), true);

            if(isCamera2Supported()) {
                scannerView = new Camera2ScannerView(this);
            }else{
                scannerView = new LegacyScannerView(this);
            }

            scannerView.setImageScannerCallback(this);
            scannerView.setCodeType(codeType);

            // Clears the previous view so repeated resumes do not stack scanner views.
            frameLayout.removeAllViews();
            frameLayout.addView(scannerView);

            if (getIntent().getBooleanExtra( StringLookup.lookup(1448), false))
            {
                // The default colour 0x99000000 is ARGB black with alpha 0x99, about 60 percent
                // opaque.
                int colorOverlay = getIntent().getIntExtra( StringLookup.lookup(1449), 0x99000000);
                overlayView = new ScannerOverlay(this, colorOverlay);
                frameLayout.addView(overlayView);
            }
        } catch (Exception e) {
            onExceptionThrown(e);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        try {
            // Releasing here gives the camera back while the activity is paused; onResume builds a
            // new view.
            if (scannerView != null) {
                scannerView.release();
                scannerView = null;
            }
        } catch (Exception e) {
            onExceptionThrown(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                // Back finishes with RESULT_CANCELED and no data. Focus and camera keys are
                // consumed so they go no further.
                setResult(Activity.RESULT_CANCELED);
                closeScanner();
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA)
            {
                return true;
            }
        } catch (Exception e) {
            onExceptionThrown(e);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * True only while an overlay added in onResume exists.
     */
    public boolean isOverlayEnabled()
    {
        return overlayView != null;
    }

    /**
     * Method called when a new image is scanned
     * @param scannedImageData  the data that we received from the scan
     * @param scannedImageType  the scanned image type QR or Cronto
     */
	@Override
	public void onScannedImage(String scannedImageData, int scannedImageType)
    {
        try {
            if(vibrate) {
                // Vibrates for 100 ms when the vibrate extra allowed it.
                Vibrator vibrator = (Vibrator) getSystemService(StringLookup.lookup(1450) );
                vibrator.vibrate(100L);
            }

            Intent result = new Intent();
            result.putExtra( StringLookup.lookup(1451), scannedImageData);
            result.putExtra( StringLookup.lookup(1452), scannedImageType);

            // RESULT_OK carries the text and the code type in two extras.
            setResult(RESULT_OK, result);
            closeScanner();
        }
        catch (Exception e)
        {
            onExceptionThrown(e);
        }
    }

    @Override
    public void onExceptionThrown(Throwable e)
    {
        // A throwable that is not already a QRCodeScannerSDKException is wrapped with -4500,
        // keeping the original as the cause.
        QRCodeScannerSDKException cre;
        if (e instanceof QRCodeScannerSDKException)
            cre = (QRCodeScannerSDKException) e;
        else
            cre = new QRCodeScannerSDKException(-4500, e);

        // Set the exception in the extra exception field, while still using
        // the error result code for the final result.
        Intent result = new Intent();
        result.putExtra( StringLookup.lookup(1445), cre);

        // Result code 2 differs from RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER
        // (1), so callers can tell errors apart.
        setResult(2, result);
        closeScanner();
    }

    /**
     * Returns true only when a back-facing camera reports FULL or LEVEL_3 hardware support, which
     * selects the Camera2 view. A camera missing either characteristic stops the search with
     * false, and a CameraAccessException also leaves false, which selects the legacy view.
     */
    private boolean isCamera2Supported(){
        boolean camera2Supported = false;

        CameraManager manager=(CameraManager)getSystemService( StringLookup.lookup(1441) );
        try
        {
            for(String cameraID : manager.getCameraIdList())
            {
                CameraCharacteristics characteristics=manager.getCameraCharacteristics(cameraID);
                Integer supportedHardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);

                if(lensFacing == null || supportedHardwareLevel ==null){
                    camera2Supported = false;
                    break;
                }
                else if(lensFacing == CameraCharacteristics.LENS_FACING_BACK)
                {
                    if (supportedHardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL ||
                        supportedHardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3){
                        camera2Supported = true;
                        break;
                    }
                }
            }
        }
        catch (CameraAccessException e)
        {
        }

        return camera2Supported;
    }


    /**
     * Setting scannerView to null makes a later onPause skip a second release.
     */
    private void closeScanner(){
        if (scannerView != null) {
            scannerView.release();
            scannerView = null;
        }
        finish();
    }
}
