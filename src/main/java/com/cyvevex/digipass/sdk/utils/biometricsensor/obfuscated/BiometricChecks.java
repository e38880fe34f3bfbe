/*
 * Guards run before a biometric scan, each throwing BiometricSensorSDKException with a fixed code
 * on failure. The scan preconditions run in order: listener (-5206), activity (-5205), permission
 * (-5219), then availability (-5218), so the first failing guard decides the code. The fragment
 * overload adds only a fragment check and resolves the fragment's activity before running the same
 * chain.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKScanListener;

import velp.StringLookup;

public final class BiometricChecks {
    /**
     * Picks which permission name the denial check asks for; API 28 is Android P.
     */
    private static boolean isApiBelow28() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    // Always true: the permission check is never skipped.
    private static boolean isPolicyAllowed() {
        return true;
    }

    private static void checkAvailable(Context context) throws BiometricSensorSDKException {
        // Requires BIOMETRIC_SUCCESS on the application context, so hardware with nothing enrolled
        // also fails with -5218. canAuthenticate repeats the null and permission checks, which
        // have already passed at this point.
        if (!BiometricAvailabilityChecker.canAuthenticate(context.getApplicationContext())) {
            throw new BiometricSensorSDKException(-5218);
        }
    }

    public static void checkScanPreconditions(BiometricSensorSDKScanListener compatListener, FragmentActivity fragmentActivity) throws BiometricSensorSDKException {
        checkNotNull(compatListener, -5206);
        checkNotNull(fragmentActivity, -5205);
        // A denied permission is reported before availability is ever queried.
        checkPermissionDenied(fragmentActivity);
        checkAvailable(fragmentActivity);
    }

    static void checkPermissionDenied(Context context) throws BiometricSensorSDKException {
        if (isPolicyAllowed() && isPermissionDenied(context)) {
            throw new BiometricSensorSDKException(-5219);
        }
    }

    public static void checkScanPreconditions(BiometricSensorSDKScanListener compatListener, Fragment fragment) throws BiometricSensorSDKException {
        // The fragment is checked first (-5220), so getActivity() is never called on null. A null result
        // from getActivity() then fails as -5205.
        checkNotNull(fragment, -5220);
        checkScanPreconditions(compatListener, fragment.getActivity());
    }

    static void checkNotNull(Object obj, int errorCode) throws BiometricSensorSDKException {
        if (obj == null) {
            throw new BiometricSensorSDKException(errorCode);
        }
    }

    /**
     * Both permission names come from the lookup table: one entry is used below API 28, the other
     * from API 28 on.
     */
    private static boolean isPermissionDenied(Context context) {
        if (isApiBelow28()) {
            return isPermissionDeniedFor(context, StringLookup.lookup(1054));
        }
        return isPermissionDeniedFor(context, StringLookup.lookup(1055));
    }

    private static boolean isPermissionDeniedFor(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so both throw the given code.
     */
    public static void checkNotEmpty(String str, int errorCode) throws BiometricSensorSDKException {
        if (TextUtils.isEmpty(str)) {
            throw new BiometricSensorSDKException(errorCode);
        }
    }
}
