/*
 * Collects the arguments for a device-fingerprint computation. The salt and context are fixed at
 * construction, while two flags, false until a use method sets them, say whether the Android ID
 * and the serial take part. The getters return the stored values unchanged.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding;

import android.content.Context;

/**
 * The inputs of DeviceBindingSDK.getFingerprint: the salt, the context, and which device
 * identifiers go into the fingerprint (none until chosen).
 */
public class DeviceBindingSDKParams {
    private final String salt;
    private final Context context;
    private boolean androidIdUsed;
    private boolean serialUsed;

    public DeviceBindingSDKParams(String salt, Context context) {
        this.salt = salt;
        this.context = context;
    }

    /**
     * Can be called again with false to turn the identifier off; the last call wins.
     */
    public void useAndroidId(boolean use) {
        androidIdUsed = use;
    }

    public void useSerial(boolean use) {
        serialUsed = use;
    }

    public String getSalt() {
        return salt;
    }

    public Context getContext() {
        return context;
    }

    public boolean isAndroidIdUsed() {
        return androidIdUsed;
    }

    public boolean isSerialUsed() {
        return serialUsed;
    }
}
