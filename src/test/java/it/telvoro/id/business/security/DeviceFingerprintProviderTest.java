/*
 * Checks that the fingerprint DeviceFingerprintProvider computes works as a SecureStorageSDK
 * password across provider instances. The test derives the fingerprint and opens and writes the
 * storage with it, then derives the fingerprint again with a new provider and reopens the storage.
 * Reading the stored value back shows that the value stays the same from one computation to the
 * next.
 */
package it.telvoro.id.business.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDK;

import it.telvoro.id.business.security.enumeration.FingerPrintType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceFingerprintProviderTest {
    @Test
    public void theDeviceFingerprintOpensTheSecureStorage() throws Throwable {
        // The aliases go through the white-box decrypt, then device binding hashes them into the
        // fingerprint that SecureStorage uses as the storage password.
        Context context = RuntimeEnvironment.getApplication();
        // The fingerprint is expected to be 64 uppercase hex digits. The two fingerprint types
        // must give different values, so one type cannot open the other's storage.
        String password = new DeviceFingerprintProvider(context).getFingerprintOf(FingerPrintType.FINGER_PRINT);
        assertTrue(password.matches("[0-9A-F]{64}"));
        assertNotEquals(password, new DeviceFingerprintProvider(context).getFingerprintOf(FingerPrintType.DEVICE_FINGER_PRINT));

        // The storage is created with the fingerprint and the number 100, and write is called with
        // the same pair. The reopen at the end also passes 100, which it needs to open the stored
        // data.
        SecureStorageSDK storage = SecureStorageSDK.init("accounts", password, 100, context);
        storage.putString("token", "value");
        storage.write(password, 100, context);

        // A new provider recomputes the fingerprint from scratch; the store opens only if it gives
        // the same value as before.
        String again = new DeviceFingerprintProvider(context).getFingerprintOf(FingerPrintType.FINGER_PRINT);
        assertEquals("value", SecureStorageSDK.init("accounts", again, 100, context).getString("token"));
    }
}
