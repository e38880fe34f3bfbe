/*
 * Creates the BiometricPrompt for each scan with the main-thread executor and keeps the latest one
 * so cancel() can stop it. The field is replaced on each authenticate and never cleared, so
 * cancel() returns true after any first scan, even one that has already ended.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

class BiometricPromptHolder {
    private BiometricPrompt prompt;

    void authenticate(@NonNull FragmentActivity fragmentActivity,
                      @NonNull BiometricAuthCallback callback,
                      @NonNull BiometricPrompt.PromptInfo promptInfo) {
        // Callbacks run on the main executor of the activity's context, so listener methods are
        // invoked on the UI thread.
        Executor executor = ContextCompat.getMainExecutor(fragmentActivity);
        prompt = new BiometricPrompt(fragmentActivity, executor, callback);
        prompt.authenticate(promptInfo);
    }

    void authenticate(@NonNull Fragment fragment,
                      @NonNull BiometricAuthCallback callback,
                      @NonNull BiometricPrompt.PromptInfo promptInfo) {
        // requireContext() throws if the fragment is not attached; the manager wraps that
        // exception as -5200.
        Executor executor = ContextCompat.getMainExecutor(fragment.requireContext());
        prompt = new BiometricPrompt(fragment, executor, callback);
        prompt.authenticate(promptInfo);
    }

    boolean cancel() {
        if (prompt != null) {
            prompt.cancelAuthentication();
            return true;
        }
        return false;
    }
}
