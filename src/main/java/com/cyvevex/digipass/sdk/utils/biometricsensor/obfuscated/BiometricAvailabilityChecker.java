/*
 * Answers whether biometric hardware exists and whether a scan can start now, both from one
 * BiometricManager.canAuthenticate() status read after a null check and a permission check.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;

public final class BiometricAvailabilityChecker {
    private static int getCanAuthenticateStatus(@NonNull Context context) throws BiometricSensorSDKException {
        try {
            BiometricChecks.checkNotNull(context, -5217);
            BiometricChecks.checkPermissionDenied(context);
            return BiometricManager.from(context).canAuthenticate();
        } catch (BiometricSensorSDKException e) {
            // re-throw the same BiometricSensorSDKException
            throw e;
        } catch (Exception ex) {
            // Only unexpected failures become -5200; the check codes -5217 and -5219 pass through
            // unchanged via the catch above.
            throw new BiometricSensorSDKException(-5200, ex);
        }
    }

    public static boolean isBiometricSupported(@NonNull Context context) throws BiometricSensorSDKException {
        // True for every status except no hardware, so hardware with nothing enrolled, or hardware
        // that is unavailable, still counts as supported.
        return getCanAuthenticateStatus(context) != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
    }

    public static boolean canAuthenticate(@NonNull Context context) throws BiometricSensorSDKException {
        return getCanAuthenticateStatus(context) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
