/*
 * Reads the device identifiers used for fingerprinting: the Settings.Secure android id, an
 * IMEI-based primary id and a serial-based unique id. On API levels above P, or when the hardware
 * id cannot be read, the primary and unique ids come from EncryptedPreferences. That store is
 * keyed by the android id, so each public method calls getAndroidId first. A SecurityException
 * from a hardware read becomes -4402 only when the phone-state permission is missing; otherwise
 * the read counts as absent.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException;

import java.util.UUID;

import velp.StringLookup;

public class DeviceIdentifiers {
    /**
     * Returns the stored id when present, or else a new random UUID in its 36-character text form.
     * The new value is not saved here; getUniqueId saves it afterwards.
     */
    private String loadOrCreateUniqueId(EncryptedPreferences encryptedPreferences) throws DeviceBindingSDKException {
        String uniqueID = encryptedPreferences.loadUniqueId();
        if (uniqueID != null) {
            return uniqueID;
        } else {
            return UUID.randomUUID().toString();
        }
    }

    /**
     * Reads slot 0 of the TelephonyManager. A SecurityException either becomes -4402 or, when the
     * permission is granted, yields null so the caller falls back to stored data.
     */
    private String getImei(Context applicationContext) throws DeviceBindingSDKException {
        try {
            int slotIndex = 0;
            TelephonyManager telephonyManager = (TelephonyManager)applicationContext.getSystemService(StringLookup.lookup(1702));
            return telephonyManager.getDeviceId(slotIndex);
        } catch (SecurityException e) {
            checkPhoneStatePermission(applicationContext);
            return null;
        }
    }

    private String getSerialNumber(Context applicationContext) throws DeviceBindingSDKException {
        try {
            String serial;
            // Build.getSerial is used from API 26 (O) onward, and the Build.SERIAL field before
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }

            return serial;
        } catch (SecurityException e) {
            checkPhoneStatePermission(applicationContext);
            return null;
        }
    }

    public String getAndroidId(Context applicationContext) {
        return Settings.Secure.getString(applicationContext.getContentResolver(), getAndroidIdKey());
    }



    public String getPrimaryDeviceId(Context applicationContext) throws DeviceBindingSDKException {

        String androidId = getAndroidId(applicationContext);

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(applicationContext, androidId);

        // Above API 28 the hardware id is not read at all; only a previously stored value, which
        // may be null, is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return encryptedPreferences.loadDeviceId();
        } else {

            String imeiNumber = getImei(applicationContext);

            if (imeiNumber == null) {

                return encryptedPreferences.loadDeviceId();

            } else {

                // storeEncrypted keeps the first value written under a key, so a later IMEI does
                // not overwrite an earlier one.
                encryptedPreferences.storeDeviceId(imeiNumber);

                return imeiNumber;

            }
        }

    }


    public String getUniqueId(Context applicationContext) throws DeviceBindingSDKException {

        String androidId = getAndroidId(applicationContext);

        String data;

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(applicationContext, androidId);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

            data = loadOrCreateUniqueId(encryptedPreferences);

        } else {

            String serialNumber = getSerialNumber(applicationContext);

            // A null serial, or one equal to StringLookup.lookup(1703), is treated as unusable and
            // replaced by the stored or generated id.
            if (serialNumber == null || serialNumber.equals(StringLookup.lookup(1703))) {

                data = loadOrCreateUniqueId(encryptedPreferences);

            } else {

                data = serialNumber;

            }
        }

        // Called on every path; it does nothing when the preference key already holds a value.
        encryptedPreferences.storeUniqueId(data);

        return data;

    }



    private void checkPhoneStatePermission(Context applicationContext) throws DeviceBindingSDKException {
        if (ContextCompat.checkSelfPermission(applicationContext, StringLookup.lookup(1701)) != PackageManager.PERMISSION_GRANTED) {
            throw new DeviceBindingSDKException(-4402);
        }

    }


    /**
     * Rebuilds the Settings.Secure key for the android id. For each entry it subtracts 0x9e, swaps
     * the nibbles of the low byte, subtracts 0xac and keeps the low eight bits as one byte.
     */
    static String getAndroidIdKey() {

        int[] id = {110, 63, 159, 127, 79, 239, 159, 78, 239, 159};
        byte[] decoded = new byte[id.length];

        for (int i = 0; i < decoded.length; i++) {

            id[i] -= 0x9e;

            // swap the two nibbles of the low byte
            id[i] = ((id[i] & 0xFF) >> 4 | id[i] << 4) & 0xFF;

            id[i] -= 0xac;

            decoded[i] = (byte) id[i];
        }

        return new String(decoded);
    }
}
