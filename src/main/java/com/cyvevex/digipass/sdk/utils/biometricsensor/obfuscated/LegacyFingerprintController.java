/*
 * Contract the dialog uses to reach whoever runs the scan: to dismiss itself, cancel, request the
 * fallback, or ask whether a scan is still running.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.app.Activity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKListener;

@Deprecated
public interface LegacyFingerprintController {
    void authenticate(BiometricSensorSDKListener listener, Activity activity, BiometricSensorSDKDialogParams params);

    void authenticate(BiometricSensorSDKListener listener, Activity activity);

    boolean isAuthenticating();

    void onFallbackRequested();

    void dismissDialog();

    void cancel();
}
