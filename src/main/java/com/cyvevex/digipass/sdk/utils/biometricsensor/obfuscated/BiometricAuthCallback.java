/*
 * Translates BiometricPrompt outcomes into calls on the SDK scan listener, mapping each framework
 * error code to a numeric SDK code. BiometricAuthManager builds one callback per authenticate()
 * call through the nested factory. It passes in the listener, the failure text from the resolved
 * params, and the CancellationFlag it shares with its own cancel(). That shared flag is the only
 * way ERROR_CANCELED can be told apart: the manager sets it before the cancel error arrives, and
 * this callback reads and clears it.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKScanListener;

public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    private final BiometricSensorSDKScanListener listener;
    /**
     * Sent with -5214 on every rejected attempt; the manager takes it from params already
     * defaulted, never from a null params object.
     */
    private final String authenticationFailedText;
    /**
     * Same instance the manager marks in cancel(); shared so this callback can see whether the
     * cancel came from the SDK.
     */
    private final CancellationFlag cancellationFlag;

    BiometricAuthCallback(@NonNull BiometricSensorSDKScanListener biometricSensorSDKScanListener,
                          @NonNull String authenticationFailedText,
                          @NonNull CancellationFlag cancellationFlag) {
        this.listener = biometricSensorSDKScanListener;
        this.authenticationFailedText = authenticationFailedText;
        this.cancellationFlag = cancellationFlag;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        String errorText = errString.toString();
        switch (errorCode) {

            // user actively canceled the biometry scan
            case BiometricPrompt.ERROR_USER_CANCELED:
                listener.onBiometryScanCancelled();
                break;

            // NEGATIVE button was pressed
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                listener.onBiometryNegativeButtonClicked();
                break;

            case BiometricPrompt.ERROR_CANCELED:
                // cancelled through the SDK's cancel(): report a cancellation,
                // otherwise the system cancelled the scan and it is reported as a scan error
                if (cancellationFlag.isCancelled()) {
                    // Cleared before reporting, so a later system cancel seen through this flag is
                    // not mistaken for an SDK cancel.
                    cancellationFlag.resetCancelled();
                    listener.onBiometryScanCancelled();
                } else {
                    listener.onBiometryScanError(-5216, errorText);
                }
                break;

            // user tried to authenticate too many times
            case BiometricPrompt.ERROR_LOCKOUT:
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                listener.onBiometryScanError(-5212, errorText);
                break;

            case BiometricPrompt.ERROR_TIMEOUT:
                listener.onBiometryScanError(-5215, errorText);
                break;

            // hardware, disk space or unknown errors
            case BiometricPrompt.ERROR_HW_NOT_PRESENT:
            case BiometricPrompt.ERROR_NO_BIOMETRICS:
            case BiometricPrompt.ERROR_HW_UNAVAILABLE:
            case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
            case BiometricPrompt.ERROR_NO_SPACE:
            case BiometricPrompt.ERROR_VENDOR:
            // The listed codes and any code not named above all share -5216, the same code a
            // system cancel gets.
            default:
                listener.onBiometryScanError(-5216, errorText);
                break;
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Fires for a biometric that was read but not matched; the prompt stays open, so this can
        // repeat within one scan before an error or success ends it.
        listener.onBiometryScanFailed(-5214, authenticationFailedText);
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        // The result, including any crypto object, is not passed on; the listener only learns that
        // the scan succeeded.
        listener.onBiometryScanSucceeded();
    }

    /**
     * Lets the manager's injectable constructor receive a different callback source; create() just
     * forwards its arguments to the constructor.
     */
    static class BiometricAuthCallbackFactory {
        BiometricAuthCallback create(@NonNull BiometricSensorSDKScanListener listener,
                                     @NonNull String authenticationFailedText,
                                     @NonNull CancellationFlag cancellationFlag) {
            return new BiometricAuthCallback(listener, authenticationFailedText, cancellationFlag);
        }
    }
}
