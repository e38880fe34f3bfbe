/*
 * Builds device-binding fingerprint strings through DeviceBindingSDK, each tied to one of two
 * aliases. The constructor decrypts two fixed byte arrays with WBCSDK into the primary and
 * secondary alias strings, which stay fixed for the life of the instance. getPrimaryFingerprint
 * pairs the primary alias with the fingerprint type read from AuthPrefs, while getFingerprintOf
 * pairs the secondary alias with a type the caller picks. Both go through fingerprintFor, which
 * calls the matching SDK method and turns any DeviceBindingSDKException into a
 * DeviceBindingException whose message depends on the SDK error code.
 */
package it.telvoro.id.business.security;

import static velp.StringLookup.decode;

import android.content.Context;

import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDK;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKParams;
import com.cyvevex.digipass.sdk.utils.wbc.WBCSDK;
import com.cyvevex.digipass.sdk.utils.wbc.WBCSDKException;
import com.cyvevex.digipass.sdk.utils.wbc.WBCSDKTablesImpl;

import it.telvoro.id.business.security.enumeration.FingerPrintType;
import prefs.AuthPrefs;

public class DeviceFingerprintProvider {
    private final Context appContext;
    /**
     * Encrypted form of the primary alias; it is only passed to decryptBytes, and the resulting
     * bytes become a String in the platform default charset.
     */
    private static final byte primaryAliasCipher[] = {20, 28, -102, -99, -60, 108, -32, -97, 20, 72, 2, -33, 44, -63, -8, 95, -91, 29, 98, 58, 43, -18, 92, 119, 106, -123, 124, -33, 51, -106, -69, 108, 49, 97, -44, -4, 53, 48, -117, 7, -23, -45, -15, 17, -117, 116, 77, -24, -39, -106, -100, -8, -20, -88, -38, -79, -21, -94, 56, 90, 113, -17, -91, -65, -116, 31, 108, -36, -28, 74, -44, -84, 110, 29, -92, -36, 29, -113, 27, -40, -64, 43, 20, 79, -80, -114, 39, 8, 48, 103, 30, -93, 82, 121, -34, 127, 102, 120, 73, 40, -3, -28, 4, 40, -37, 40, -101, -26, -108, -79, 108, -32, 87, -42, -27, 81, 96, -7, -112, 20, 33, -7, -29, 7, 91, -73, -126, 45, 1, -101, -119, 39, -65, -111, 44, -27, -64, 16, -121, -76, 86, 76, 75, -40, 8, 17, -8, -74, 17, 109, -92, 97, -22, 59, -95, 99, -117, 113, 86, -96, -58, -112, -1, -24, 72, -127, -64, -101, 62, -107, -2, 44, -25, 89, -60, -94, -100, 60, -113, -15, -32, 22, 115, 9, -24, 65, 45, -121, 55, 61, 87, -24, -66, 75, -107, -56, 34, 61, 99, -84, -14, 74, 84, -28, -65, -93, 51, -80, 2, 60, 22, 73, -86, -108, -6, 65, -110, 123, 120, 49, 75, -110, -107, -59, 46, 116, -77, -29, -126, -106, 43, -126, 56, -102, -97, -80, -84, 63, 81, 91, -37, -13, -108, -120, 93, 93, -76, 16, -23, -87, -124, 57, 68, 66, 126, -16, -42, -27, 64, -81, 102, 26, 93, -87, -42, 9, 23, -46, 67, 57, -61, -59, 79, 90, 0, -116, -53, -48, -29, -32, 20, -40, 34, -6, -12, 15, -52, 84, 16, 34, 70, -24, -82, -75, -92, -123, -62, -60, 93, -104, 100, 47, 30, 46, -97, 111, -81, 52, 28, 27, 77, -38, -83, -104, -83, -75, -51, -6, -64, 85, -8, -22, -117, -75, -7, 44, -38, -103, 29, -96, 44, -97, 103, -112, -6, -11, -61, -10, 93, 80, 96, -88, 117, -106, -56, -6, -45, 17, 118, -80, -110, -20, -22, 93, -127, -125, 106, 63, -99, -30, -91, 80, -74, 29, 78, 53, -61, 123, 116, 90, -27, -86, 115, -101, 61, 110, 67, 124, -22, 90, -56, 72, -95, -93, 25, 59, 50, 6, 5, -43, 88, -74, 120, -43, 100, 61, -41, 22, 72, -100, -33, 90, -58, -118, 52, -36, -29, 2, 20, 15, 95, 18, -43, 97, 109, -98, 70, -69, -106, -26, -75, 12, 105, -56, -119, 109, -97, -86, -46, -48, -121, 46, -47, 119, -102, 19, -116, 6, 105, -63, 8, -85, 53, 125, -7, 84, 13, 19, 53, 22, -76, -28, 124, 103, -111, 110, -54, 87, -93, 73, -120, -57, -110, 12, 127, -23, 49, 62, 45, -19, 89, -87, -88, -34, 21, -115, 9, 93, 50, -82, 48, 104, 29, 106, -2, 1, -86, 46, 55, 74, 47, -92, -7, -114, -97, -30, 5, 61, -83, 69};
    /**
     * Encrypted form of the secondary alias, decrypted the same way and with the same key.
     */
    private static final byte secondaryAliasCipher[] = {5, 29, -104, -103, -52, 126, -99, -31, 20, 56, 9, -76, 60, -75, -5, 51, -79, 101, 109, 63, 42, -12, 81, 116, 23, -12, 101, -91, 94, -25, -69, 108, 50, 105, -74, -117, 39, 70, -6, 100, -110, -94, -9, 26, -107, 112, 68, -3, -90, -13, -117, -31, -24, -92, -94, -77, -24, -94, 51, 47, 118, -27, -92, -87, -110, 2, 28, -83, -127, 69, -63, -95, 24, 103, -67, -85, 4, -115, 96, -90, -39, 50, 23, 74, -74, -11, 56, 123, 81, 103, 20, -83, 38, 113, -46, 122, 105, 124, 48, 51, -100, -29, 13, 43, -90, 69, -31, -20, -24, -44, 1, -31, 54, -33, -22, 40, 20, -8, -116, 15, 50, -99, -4, 14, 83, -59, -128, 32, 17, -119, -128, 45, -70, -114, 40, -21, -61, 4, -122, -80, 65, 49, 85, -48, 4, 113, -13, -43, 13, 105, -68, 19, -26, 76, -91, 121, -120, 116, 86, -56, -41, -112, -18, -14, 61, -18, -63, -6, 60, -103, -31, 65, -99, 74, -89, -49, -4, 62, -99, -3, -111, 31, 13, 125, -114, 93, 73, -101, 71, 38, 93, -105, -66, 49, -19, -61, 80, 71, 27, -88, -21, 54, 84, -5, -58, -82, 79, -79, 15, 62, 103, 89, -92, -122, -12, 56, -99, 16, 104, 74, 35, -127, -108, -61, 49, 9, -51, -10, -105, -15, 33, -8, 32, -21, -99, -73, -34, 49, 92, 93, -34, -17, -23, -121, 77, 59, -76, 19, -116, -65, -115, 58, 87, 62, 99, -10, -74, -100, 65, -77, 97, 99, 91, -76, -43, 127, 17, -42, 77, 78, -49, -75, 48, 48, 0, -4, -85, -71, -24, -32, 24, -52, 32, -24, -24, 116, -80, 42, 20, 80, 33, -18, -84, -62, -40, -108, -67, -35, 65, -18, 10, 62, 102, 35, -109, 19, -93, 82, 127, 16, 51, -34, -75, -1, -67, -75, -72, -11, -39, 68, -32, -18, -119, -63, -17, 55, -63, -29, 107, -80, 83, -97, 21, -23, -115, -110, -43, -26, 36, 81, 23, -70, 105, -9, -70, -121, -75, 19, 114, -68, -128, -24, -20, 55, -128, -114, 100, 58, -106, -126, -89, 35, -78, 26, 90, 41, -65, 4, 25, 83, -10, -96, 127, -104, 91, 106, 33, 121, -14, 69, -36, 37, -74, -36, 113, 65, 63, 113, 30, -56, 85, -62, 96, -38, 25, 34, -42, 109, 80, -29, -88, 61, -52, -119, 53, -42, -32, 6, 18, 5, 60, 3, -37, 96, 105, -30, 48, -88, -97, -113, -72, 109, 24, -58, -100, 11, -101, -64, -33, -52, -115, 39, -40, 110, -27, 18, -105, 104, 122, -91, 122, -83, 73, 0, -99, 87, 7, 100, 49, 105, -59, -97, 104, 110, -109, 108, -37, 44, -88, 78, -125, -45, -124, 14, 115, -30, 95, 60, 78, -4, 80, -85, -65, -87, 18, -118, 16, 93, 46, -52, 41, 110, 23, 105, -14, 3, -64, 46, 78, 51, 74, -71, -6, -16, -108, -8, 11, 68, -51, 82};
    /**
     * Key handed to every WBCSDK.decrypt call made by decryptBytes.
     */
    private static final byte decryptKey[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Set once in the constructor; every primary fingerprint call reuses it without calling WBCSDK
     * again.
     */
    private final String primaryAlias;
    private final String secondaryAlias;

    public DeviceFingerprintProvider(Context context) {
        this.appContext = context;
        // Each new provider repeats both decryptions; if one fails, that alias is built from an
        // empty array and the constructor still completes.
        primaryAlias = new String(decryptBytes(primaryAliasCipher));
        secondaryAlias = new String(decryptBytes(secondaryAliasCipher));
    }

    /**
     * Decrypts one array with a fresh set of white-box tables and returns the plaintext bytes; a
     * WBCSDKException is caught here and an empty array is returned, so callers never see it.
     */
    private byte[] decryptBytes(byte[] encrypted) {
        WBCSDKTablesImpl wbcTables;
        wbcTables = new WBCSDKTablesImpl();
        try{
            return WBCSDK.decrypt((byte) 3, (byte) 4, wbcTables, encrypted, decryptKey);
        } catch (WBCSDKException e) {
            return "".getBytes();
        }
    }

    /**
     * Dispatches on the type: FINGER_PRINT goes to fingerprint, which builds a
     * DeviceBindingSDKParams, and DEVICE_FINGER_PRINT goes to deviceFingerprint, which hands the
     * alias straight to the SDK. The final return null is reached only if the type matches neither
     * case.
     */
    private String fingerprintFor(String alias, Context appContext, FingerPrintType fingerPrintType) throws DeviceBindingException {
        try {
            switch(fingerPrintType){
                case FINGER_PRINT:
                    return  fingerprint(alias, appContext);
                case DEVICE_FINGER_PRINT:
                    return deviceFingerprint(alias, appContext);
            }
        } catch (DeviceBindingSDKException e) {
            String message;
            // Three specific SDK error codes each get their own message and any other code gets a
            // fourth, so the caller always receives a DeviceBindingException rather than the SDK
            // exception; the numeric code itself is not kept on the new exception.
            switch(e.getErrorCode()) {
                case -4400:
                    message = decode(1057);
                    break;
                case -4401:
                    message = decode(1058);
                    break;
                case -4402:
                    message = decode(1059);
                    break;
                default:
                    message = decode(1056);
                    break;
            }
            throw new DeviceBindingException(message);
        }
        return null;
    }

    private String deviceFingerprint(String alias, Context appContext) throws DeviceBindingSDKException {
        return DeviceBindingSDK.getDeviceFingerprint(alias, appContext);
    }

    /**
     * Unlike deviceFingerprint, this path goes through a params object whose Android ID flag is
     * enabled and serial flag disabled before DeviceBindingSDK.getFingerprint is called.
     */
    private String fingerprint(String alias, Context appContext) throws DeviceBindingSDKException {
        DeviceBindingSDKParams dbParams = new DeviceBindingSDKParams(alias, appContext);
        dbParams.useAndroidId(true);
        dbParams.useSerial(false);
        return DeviceBindingSDK.getFingerprint(dbParams);
    }

    public String getPrimaryFingerprint() throws DeviceBindingException {

        AuthPrefs authPrefs = AuthPrefs.getInstance();

        // The stored type picks the SDK path: only DEVICE_FINGER_PRINT selects the device
        // fingerprint, and any other value, null included, falls back to FINGER_PRINT.
        FingerPrintType fingerPrintType = authPrefs.getFingerPrintType();

        if(fingerPrintType == FingerPrintType.DEVICE_FINGER_PRINT){
            return fingerprintFor(primaryAlias, appContext, FingerPrintType.DEVICE_FINGER_PRINT);
        }
        else{
            return fingerprintFor(primaryAlias, appContext, FingerPrintType.FINGER_PRINT);
        }

    }

    /**
     * Uses the secondary alias rather than the primary, and the caller chooses the type instead of
     * AuthPrefs; a type that matches neither case reaches the throw at the end instead of
     * returning null.
     */
    public String getFingerprintOf(FingerPrintType fingerPrintType) throws DeviceBindingException {

        switch(fingerPrintType){
            case FINGER_PRINT:
                return fingerprintFor(secondaryAlias, appContext, FingerPrintType.FINGER_PRINT);
            case DEVICE_FINGER_PRINT:
                return fingerprintFor(secondaryAlias, appContext, FingerPrintType.DEVICE_FINGER_PRINT);
        }

        throw new DeviceBindingException(decode(1060));
    }
}
