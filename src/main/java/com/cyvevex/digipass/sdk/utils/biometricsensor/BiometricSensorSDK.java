package com.cyvevex.digipass.sdk.utils.biometricsensor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.BiometricAuthManager;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.BiometricAvailabilityChecker;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.BiometricChecks;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.LegacyFingerprintAuthenticator;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.LegacyFingerprintController;

import velp.StringLookup;

/**
 * <p>A class that allows you to verify the user biometry.</p>
 * <p>
 * You can:
 * <ul>
 *     <li>Check the hardware capabilities of the device using {@link #isUserBiometrySupportedByPlatform(Context)}</li>
 *     <li>Check whether the biometry verifier is usable using {@link #isUserBiometryUsable(Context)}</li>
 *     <li>Start a new scan using one of the {@link #verifyUserBiometry} methods</li>
 *     <li>Stop an ongoing scan using {@link #stopUserBiometryVerification()}</li>
 * </ul>
 * </p>
 * <p>
 * Progress of a scan can be tracked via the provided {@link BiometricSensorSDKScanListener}.
 * </p>
 * <p>
 * If the scan was started with the deprecated {@link #verifyUserFingerprint} methods,
 * only the deprecated {@link #stopUserFingerprintVerification()} can stop the verification.
 * </p>
 */
public final class BiometricSensorSDK {
    /**
     * The version of the Biometric Sensor SDK.
     */
    public static final String VERSION = null;

    /**
     * The {@link LegacyFingerprintController} started from
     * {@link #verifyUserFingerprint(BiometricSensorSDKListener, Activity)}.
     * This is only used to keep a reference to it to cancel it later in {@link #stopUserFingerprintVerification}.
     */
    @Deprecated
    private static LegacyFingerprintController legacyController = null;

    static {
        // Runs once, when the class is first initialized, before any static method below can
        // execute.
        StringLookup.initFields(BiometricSensorSDK.class, 371);
    }

    /**
     * Starts a legacy scan on the given controller. A null dialogParams selects the controller's
     * default dialog; only the two-argument verifyUserFingerprint passes null, because the
     * three-argument one rejects null params before it gets here.
     */
    @Deprecated
    private static void startLegacyVerification(
            LegacyFingerprintController controller,
            BiometricSensorSDKListener listener,
            Activity activity,
            BiometricSensorSDKDialogParams dialogParams
    ) {
        // Stored before authenticate runs, so stopUserFingerprintVerification and the running-scan
        // check can reach it. It stays set after the scan ends, until the next legacy start
        // replaces it.
        legacyController = controller;
        if (dialogParams == null) {
            controller.authenticate(listener, activity);
        } else {
            controller.authenticate(listener, activity, dialogParams);
        }
    }

    /**
     * Identifies whether the hardware for a user biometry verification is available on the device.
     *
     * @param context Application context that is used to access system settings.
     * @return Whether the user biometry verifier is supported by the platform.
     * @throws BiometricSensorSDKException if the check fails.
     */
    public static boolean isUserBiometrySupportedByPlatform(Context context) throws BiometricSensorSDKException {
        // Unlike the deprecated checks, there is no try block here: whatever the checker throws
        // reaches the caller unchanged.
        return BiometricAvailabilityChecker.isBiometricSupported(context);
    }

    /**
     * Identifies whether the user biometry verifier is usable.
     *
     * @param context Application context that is used to access system settings.
     * @return Whether the user biometry verifier is usable.
     * @throws BiometricSensorSDKException if the check fails.
     */
    public static boolean isUserBiometryUsable(Context context) throws BiometricSensorSDKException {
        return BiometricAvailabilityChecker.canAuthenticate(context);
    }

    /**
     * Identifies whether the hardware for a user fingerprint verification is available on the device.
     *
     * @param context Application context that is used to access system settings.
     * @return Whether the user fingerprint verifier is supported by the platform.
     * @throws BiometricSensorSDKException if an internal error occurred.
     * @deprecated This method is only present for backward-compatibility.
     * Please use {@link #isUserBiometrySupportedByPlatform(Context)} instead.
     */
    @Deprecated
    public static boolean isUserFingerprintSupportedByPlatform(Context context) throws BiometricSensorSDKException {
        // SDK exceptions are rethrown as they are, so their specific code survives. Any other
        // exception, including runtime ones, is wrapped with code -5200 and kept as the cause.
        try {
            return LegacyFingerprintAuthenticator.isHardwareAvailable(context);
        } catch (BiometricSensorSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new BiometricSensorSDKException(-5200, e);
        }
    }

    /**
     * Identifies whether the user fingerprint verifier is usable:
     * the hardware is available and at least one fingerprint is enrolled.
     *
     * @param context Application context that is used to get system settings.
     * @return Whether the user fingerprint verifier is usable.
     * @throws BiometricSensorSDKException if an internal error occurred.
     * @deprecated This method is only present for backward-compatibility.
     * Please use {@link #isUserBiometryUsable(Context)} instead.
     */
    @Deprecated
    public static boolean isUserFingerprintUsable(Context context) throws BiometricSensorSDKException {
        try {
            // Enrollment is only queried when the hardware is present. Without hardware the answer
            // is false, not an exception. An exception already wrapped by the nested call is
            // rethrown below, not wrapped a second time.
            boolean isHardwareAvailable = isUserFingerprintSupportedByPlatform(context);
            if (isHardwareAvailable) {
                return LegacyFingerprintAuthenticator.isFingerprintEnrolled(context);
            } else {
                return false;
            }
        } catch (BiometricSensorSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new BiometricSensorSDKException(-5200, e);
        }
    }

    /**
     * Stops a scan started with {@link #verifyUserBiometry}.
     *
     * @see #verifyUserBiometry(BiometricSensorSDKScanListener, FragmentActivity, BiometricSensorSDKParams)
     */
    public static void stopUserBiometryVerification() {
        // Acts on the shared singleton, so it cancels whatever verifyUserBiometry scan that
        // instance holds. A legacy scan kept in legacyController is not touched.
        BiometricAuthManager.getInstance().cancel();
    }

    /**
     * Stops a scan started with {@link #verifyUserFingerprint}, if one is running.
     *
     * @deprecated This method is only present for backward-compatibility.
     * Please use {@link #stopUserBiometryVerification()} instead.
     * @see #verifyUserFingerprint
     */
    @Deprecated
    public static void stopUserFingerprintVerification() {
        // Does nothing if no legacy scan was ever started or the last one has finished.
        if (legacyController != null) {
            if (legacyController.isAuthenticating()) {
                legacyController.cancel();
            }
        }
    }

    /**
     * Starts a new biometry scan from a {@link FragmentActivity}.
     *
     * @param listener The listener to get notified of scan progress.
     * @param activity The activity hosting the dialogue.
     * @param params   The parameters to customise the dialog.
     *                 To use default values, set this parameter to {@code null}.
     * @throws BiometricSensorSDKException if the scan cannot be started.
     */
    public static void verifyUserBiometry(@NonNull BiometricSensorSDKScanListener listener, @NonNull FragmentActivity activity, @Nullable BiometricSensorSDKParams params) throws BiometricSensorSDKException {
        // Preconditions run before the singleton is touched, so a rejected call leaves a scan
        // already in progress alone.
        BiometricChecks.checkScanPreconditions(listener, activity);
        BiometricAuthManager.getInstance().authenticate(listener, activity, params);
    }

    /**
     * Starts a new fingerprint scan from an {@link Activity}.
     *
     * @param listener The listener to get notified of scan progress.
     * @param activity The activity hosting the dialogue.
     * @throws BiometricSensorSDKException if the activity or listener is {@code null},
     *                                     the permission is denied, the fingerprint verifier is not usable,
     *                                     a scan is already running, or an internal error occurred.
     * @deprecated Please use the {@link #verifyUserBiometry(BiometricSensorSDKScanListener, FragmentActivity, BiometricSensorSDKParams)} API instead.
     */
    @Deprecated
    public static void verifyUserFingerprint(BiometricSensorSDKListener listener, Activity activity) throws BiometricSensorSDKException {
        try {
            // Inside the try, so an unexpected exception from the checks is wrapped with -5200
            // like any other.
            checkLegacyPreconditions(listener, activity);
            LegacyFingerprintController controller = LegacyFingerprintAuthenticator.getInstance();
            startLegacyVerification(controller, listener, activity, null);
        } catch (BiometricSensorSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new BiometricSensorSDKException(-5200, e);
        }
    }

    @Deprecated
    private static void checkLegacyPreconditions(BiometricSensorSDKListener listener, Activity activity) throws BiometricSensorSDKException {
        // The order fixes which code the caller sees: a null activity comes first (both null gives
        // -5205), then a null listener, permission, usability, and finally a scan already running.
        if (activity == null) {
            throw new BiometricSensorSDKException(-5205);
        } else if (listener == null) {
            throw new BiometricSensorSDKException(-5206);
        }

        // The permission name is resolved at runtime through StringLookup and checked against the
        // application context, not the activity.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringLookup.lookup(513)) != PackageManager.PERMISSION_GRANTED) {
            throw new BiometricSensorSDKException(-5208);
        }

        if (!isUserFingerprintUsable(activity.getApplicationContext())) {
            throw new BiometricSensorSDKException(-5207);
        }

        // Only a scan started through the legacy methods counts here. A scan from
        // verifyUserBiometry does not block a legacy start.
        if ((legacyController != null) && legacyController.isAuthenticating()) {
            throw new BiometricSensorSDKException(-5209);
        }
    }

    /**
     * Starts a new biometry scan from a {@link Fragment}.
     *
     * @param listener The listener to get notified of scan progress.
     * @param fragment The fragment hosting the dialogue.
     * @param params   The parameters to customise the dialog.
     *                 To use default values, set this parameter to {@code null}.
     * @throws BiometricSensorSDKException if the scan cannot be started.
     */
    public static void verifyUserBiometry(@NonNull BiometricSensorSDKScanListener listener, @NonNull Fragment fragment, @Nullable BiometricSensorSDKParams params) throws BiometricSensorSDKException {
        // Same sequence as the FragmentActivity overload: checks first, then the shared singleton.
        BiometricChecks.checkScanPreconditions(listener, fragment);
        BiometricAuthManager.getInstance().authenticate(listener, fragment, params);
    }

    /**
     * Starts a new fingerprint scan from an {@link Activity} with
     * custom parameters for the scan dialog.
     *
     * @param listener The listener to get notified of scan progress.
     * @param activity The activity hosting the dialogue.
     * @param params   The parameters of the scan dialog. Cannot be {@code null}.
     * @throws BiometricSensorSDKException if the activity, listener or params is {@code null},
     *                                     the permission is denied, the fingerprint verifier is not usable,
     *                                     a scan is already running, or an internal error occurred.
     * @deprecated Please use the {@link #verifyUserBiometry(BiometricSensorSDKScanListener, FragmentActivity, BiometricSensorSDKParams)} API instead.
     */
    @Deprecated
    public static void verifyUserFingerprint(BiometricSensorSDKListener listener, Activity activity, BiometricSensorSDKDialogParams params) throws BiometricSensorSDKException {
        try {
            checkLegacyPreconditions(listener, activity);

            // Checked after the shared preconditions, so with a null activity and null params the
            // caller gets -5205, not -5204.
            if (params == null) {
                throw new BiometricSensorSDKException(-5204);
            }

            LegacyFingerprintController controller = LegacyFingerprintAuthenticator.getInstance();
            startLegacyVerification(controller, listener, activity, params);
        } catch (BiometricSensorSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new BiometricSensorSDKException(-5200, e);
        }
    }

    /**
     * Static methods only; no instances.
     */
    private BiometricSensorSDK() {

    }
}
