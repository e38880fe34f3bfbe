/*
 * Checks the device fingerprint and the secure storage on a Robolectric application context.
 * fingerprint() builds DeviceBindingSDKParams from a salt and the context and asks
 * DeviceBindingSDK for the result, and assertRefused expects that same path to throw a given error
 * code. The storage test writes a store, opens it again by name and password, then tries a wrong
 * password.
 */
package com.cyvevex.digipass.sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.provider.Settings;

import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDK;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKParams;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDK;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceBindingAndStorageTest {
    /**
     * 64 hex characters; the refusal test drops one to get a salt of the wrong length.
     */
    private static final String SALT = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
    private final Context context = RuntimeEnvironment.getApplication();

    private String fingerprint(String salt, boolean androidId) throws DeviceBindingSDKException {
        DeviceBindingSDKParams params = new DeviceBindingSDKParams(salt, context);
        params.useAndroidId(androidId);
        return DeviceBindingSDK.getFingerprint(params);
    }

    private void assertRefused(int code, String salt, boolean androidId) {
        try {
            fingerprint(salt, androidId);
            fail();
        } catch (DeviceBindingSDKException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void fingerprintFollowsTheDeviceAndTheSalt() throws Exception {
        // ANDROID_ID is set in Robolectric's settings so the fingerprint has a known device value;
        // changing it later must change the result.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String first = fingerprint(SALT, true);
        assertEquals(first, fingerprint(SALT, true));
        assertNotEquals(first, fingerprint(SALT + "x", true));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "ffff000011112222");
        assertNotEquals(first, fingerprint(SALT, true));
    }

    @Test
    public void fingerprintChecksItsSalt() {
        assertRefused(-4403, null, true);
        assertRefused(-4404, SALT.substring(1), true);
        // The same valid salt is refused once the Android ID is turned off, so that flag alone
        // brings this code.
        assertRefused(-4405, SALT, false);
    }

    @Test
    public void storageReadsBackWithItsPasswordOnly() throws Exception {
        SecureStorageSDK storage = SecureStorageSDK.init("store", "secret", 50, context);
        storage.putString("name", "Ada");
        storage.putBytes("key", new byte[]{1, 2, 3});
        // write is given the password and the same 50 again; the reopened store below reads what
        // this call saved.
        storage.write("secret", 50, context);

        SecureStorageSDK reopened = SecureStorageSDK.init("store", "secret", 50, context);
        assertEquals("Ada", reopened.getString("name"));
        assertArrayEquals(new byte[]{1, 2, 3}, reopened.getBytes("key"));
        try {
            SecureStorageSDK.init("store", "wrong", 50, context);
            fail();
        } catch (SecureStorageSDKException e) {
            assertEquals(-4316, e.getErrorCode());
        }
    }
}
