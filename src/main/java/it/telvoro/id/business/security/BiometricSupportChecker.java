package it.telvoro.id.business.security;

import static velp.StringLookup.decode;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDK;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;

import velp.StringLookup;

/**
 * Decides whether fingerprint authentication can be offered on this device.
 */
public class BiometricSupportChecker {

    private static final String LOG_TAG = null;

    static {
        StringLookup.initStaticStrings(BiometricSupportChecker.class, 310);
    }


    /**
     * Check if the user active the finger print scan
     * on the devices.
     *
     * @param context Context provide by activity
     * @return true if user enable finger print
     */
    public static boolean isFingerprintAvailable(@NonNull final Context context) {
        // Both checks must pass. The usability check runs only if the platform supports
        // fingerprints. An SDK exception from either check is logged with its error code and
        // yields false rather than propagating.
        boolean isSupported = false;
        try {
            isSupported = BiometricSensorSDK.isUserFingerprintSupportedByPlatform(context)
                    && BiometricSensorSDK.isUserFingerprintUsable(context);
        } catch (BiometricSensorSDKException e) {
            Log.d(LOG_TAG, decode(1053) + e.getErrorCode());
            isSupported = false;
        }
        return isSupported;
    }
}
