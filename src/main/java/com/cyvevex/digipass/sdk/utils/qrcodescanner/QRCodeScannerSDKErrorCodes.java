/*
 * Declares the scanner's integer error-code constants, each written as 0. The private constructor
 * blocks instances, and the static block passes the class and 176 to StringLookup.loadFields on
 * first initialization. The scanner classes throw numeric literals such as -4503 and -4505
 * directly rather than reading these fields.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import velp.StringLookup;

/**
 * @brief Error codes thrown by the {@link QRCodeScannerSDK QRCodeScannerSDK} component.<br>
 */
public class QRCodeScannerSDKErrorCodes {

    /**
     * @hide
     *
     * Prevents the class from being instantiated
     */
    private QRCodeScannerSDKErrorCodes(){}

    /**
     *  The code type to be managed by the scanner is invalid.
     */
    public final static int INVALID_CODE_TYPE = 0;

    /**
     *  The required permission was not declared or not granted.
     */
    public final static int PERMISSION_DENIED = 0;

    /**
     *  An internal error occurred.
     */
    public final static int INTERNAL_ERROR    = 0;

    /**
     *   The image passed to the scanner is or has been detected as invalid.
     */
    public final static int INVALID_IMAGE     = 0;

    /**
     * The device does not have any camera available.
     */
    public final static int CAMERA_NOT_AVAILABLE = 0;

    /**
     * The native library used to scan images is not loaded.
     */
    public final static int NATIVE_LIBRARY_NOT_LOADED = 0;

    static {
        StringLookup.loadFields(QRCodeScannerSDKErrorCodes.class, 176);
    }
}
