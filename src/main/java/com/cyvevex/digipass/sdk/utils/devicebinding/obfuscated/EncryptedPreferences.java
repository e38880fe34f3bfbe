/*
 * Stores and loads identifier strings in a private SharedPreferences file, encrypting each value
 * with a key derived from the android id and hex-encoding the result. Every store and load derives
 * the key again, so an instance built with a different android id cannot read values written under
 * another. Any failure inside a store or load, including an error code from UtilitiesSDK, surfaces
 * as -4408 for writes or -4407 for reads, with the original exception as the cause.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;

import velp.StringLookup;

class EncryptedPreferences {
    private final Context context;

    private final String androidId;

    /**
     * The file name is rebuilt at construction by subtracting 0x55 from each entry of the table in
     * decodePrefsName.
     */
    private final String prefsName = decodePrefsName();

    private static String decodePrefsName() {
        int[] name = {164, 195, 186, 168, 197, 182, 195, 180, 153, 186, 203, 190, 184, 186, 151, 190, 195, 185, 190, 195, 188};

        byte[] decoded = new byte[name.length];
        for (int i = 0; i < name.length; i++) {
            decoded[i] = (byte) (name[i] - 0x55);
        }
        return new String(decoded);
    }

    /**
     * The same 16-byte array is passed both to deriveKey and as an argument to encrypt and
     * decrypt, so both directions must keep using it unchanged.
     */
    private final byte[] key = new byte[16]; // placeholder

    EncryptedPreferences(Context context, String androidId) {
        this.context = context;
        this.androidId = androidId;
    }

    /**
     * A null android id is replaced by the string from StringLookup.lookup(1644), so derivation
     * always has input. A non-zero return code is thrown as its own code, which storeEncrypted and
     * loadDecrypted then rewrap.
     */
    private byte[] deriveKey(String androidId) throws DeviceBindingSDKException {
        if (androidId == null) {
            androidId = StringLookup.lookup(1644);
        }

        UtilitiesSDKCryptoResponse response = UtilitiesSDK.deriveKey((byte) 3, androidId.getBytes(), key, 1000, 32);

        if (response.getReturnCode() == 0) {
            return response.getOutputData();
        } else {
            throw new DeviceBindingSDKException(response.getReturnCode());
        }
    }

    void storeDeviceId(String value) throws DeviceBindingSDKException {
        storeEncrypted(StringLookup.lookup(1647), value);
    }

    private void storeEncrypted(String key, String value) throws DeviceBindingSDKException {
        try {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            // Writes are write-once: a null value, or a key that already holds data, leaves the
            // file unchanged and returns silently.
            if (value == null || prefs.getString(key, null) != null) return;

            UtilitiesSDKCryptoResponse encryptedDataResponse = UtilitiesSDK.encrypt((byte) 3, (byte) 4, deriveKey(androidId), this.key, value.getBytes());

            if (encryptedDataResponse.getReturnCode() == 0) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                prefs.edit()
                        .putString(key, UtilitiesSDK.bytesToHexa(encryptedDataResponse.getOutputData()))
                        .apply();
            } else {
                throw new DeviceBindingSDKException(encryptedDataResponse.getReturnCode());
            }
        } catch (Exception e) {
            throw new DeviceBindingSDKException(-4408, e);
        }
    }

    void storeUniqueId(String value) throws DeviceBindingSDKException {
        storeEncrypted(StringLookup.lookup(1648), value);
    }

    String loadUniqueId() throws DeviceBindingSDKException {
        return loadDecrypted(StringLookup.lookup(1646));
    }

    String loadDeviceId() throws DeviceBindingSDKException {
        return loadDecrypted(StringLookup.lookup(1645));
    }

    private String loadDecrypted(String key) throws DeviceBindingSDKException {
        try {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            String encryptedData = prefs.getString(key, null);
            // A missing entry is returned as null rather than as an error, and the getters in
            // DeviceIdentifiers use that null to trigger their fallbacks.
            if (encryptedData == null) {
                return null;
            } else {
                UtilitiesSDKCryptoResponse dataResponse = UtilitiesSDK.decrypt((byte) 3, (byte) 4, deriveKey(androidId), this.key, UtilitiesSDK.hexaToBytes(encryptedData));

                if (dataResponse.getReturnCode() == 0) {
                    // The decrypted bytes become text with the platform default charset, matching
                    // value.getBytes() when storing.
                    return new String(dataResponse.getOutputData());
                } else {
                    throw new DeviceBindingSDKException(dataResponse.getReturnCode());
                }
            }
        } catch (Exception e) {
            throw new DeviceBindingSDKException(-4407, e);
        }
    }
}
