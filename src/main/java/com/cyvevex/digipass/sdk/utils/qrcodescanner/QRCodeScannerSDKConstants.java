/*
 * Holds the scanner's public intent-extra names, result code and code-type constants, each written
 * as null or 0. Interfaces cannot have static blocks, so the FIELDS_LOADED initializer calls
 * loadFields. That method passes the interface and 95 to StringLookup.loadFields when the
 * interface initializes.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import velp.StringLookup;

public interface QRCodeScannerSDKConstants {
    public static final String VERSION = null;


    public static final String EXTRA_SCANNER_OVERLAY_COLOR = null;
    public static final String EXTRA_SCANNER_OVERLAY       = null;
    public static final String EXTRA_CODE_TYPE             = null;
    public static final String EXTRA_VIBRATE               = null;

    public static final String OUTPUT_RESULT               = null;
    public static final String OUTPUT_EXCEPTION            = null;
    public static final String OUTPUT_CODE_TYPE            = null;

    public static final int RESULT_ERROR                   = 0;

    /**
     * @brief The types of codes to be managed by the scanner.
     *
     * @see <code>QRCodeScannerSDK.decodeImage</code>
     */
    public static final int QR_CODE               = 0;
    public static final int CRONTO_CODE           = 0;

    public static final boolean FIELDS_LOADED = loadFields();

    static boolean loadFields() {
        StringLookup.loadFields(QRCodeScannerSDKConstants.class, 95);
        return true;
    }
}
