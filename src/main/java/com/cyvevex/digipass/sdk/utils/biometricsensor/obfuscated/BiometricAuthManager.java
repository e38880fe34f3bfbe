/*
 * Runs a BiometricPrompt scan for an activity or a fragment and lets a caller cancel it. Each
 * authenticate() clears the shared cancellation flag and fills missing params with defaults. It
 * then builds the prompt info and a fresh callback and hands both to the prompt holder, which
 * keeps the last prompt so cancel() can reach it. cancel() marks the flag only when a prompt
 * exists, and the callback reads that flag to report an SDK cancel rather than a system error. Any
 * exception during setup is rethrown as BiometricSensorSDKException with code -5200.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKParams;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKScanListener;

public class BiometricAuthManager {
    /**
     * Created lazily by getInstance() and kept in a static field, so every caller shares one
     * holder and one flag.
     */
    private static BiometricAuthManager instance;

    private final BiometricPromptHolder promptHolder;
    private final BiometricPromptInfoFactory promptInfoFactory;
    private final CancellationFlag cancellationFlag;
    private final BiometricAuthCallback.BiometricAuthCallbackFactory callbackFactory;

    /**
     * Collaborators are passed in so they can be replaced; getInstance() supplies the default
     * implementations.
     */
    @VisibleForTesting
    BiometricAuthManager(BiometricPromptHolder promptHolder,
                         BiometricPromptInfoFactory promptInfoFactory,
                         CancellationFlag cancellationFlag,
                         BiometricAuthCallback.BiometricAuthCallbackFactory callbackFactory) {
        this.promptHolder = promptHolder;
        this.promptInfoFactory = promptInfoFactory;
        this.cancellationFlag = cancellationFlag;
        this.callbackFactory = callbackFactory;
    }

    public static BiometricAuthManager getInstance() {
        if (instance == null) {
            instance = new BiometricAuthManager(new BiometricPromptHolder(),
                    new BiometricPromptInfoFactory(),
                    new CancellationFlag(),
                    new BiometricAuthCallback.BiometricAuthCallbackFactory());
        }
        return instance;
    }

    /**
     * The holder returns false only before any scan was started, leaving the flag clear. Because
     * the holder keeps its last prompt, later calls mark the flag even after that scan ended; the
     * next authenticate() clears such a stale mark.
     */
    public void cancel() {
        if (promptHolder.cancel()) {
            cancellationFlag.markCancelled();
        }
    }

    public void authenticate(@NonNull BiometricSensorSDKScanListener biometricSensorSDKScanListener,
                             @NonNull FragmentActivity fragmentActivity, @Nullable BiometricSensorSDKParams sdkParams)
            throws BiometricSensorSDKException {
        try {
            // Reset first, so a mark left by an earlier cancel() cannot turn this scan's system
            // cancel into a reported user cancel.
            cancellationFlag.resetCancelled();

            // A null params yields the builder's defaults, so the failure text and prompt info
            // below always come from a non-null object.
            BiometricSensorSDKParams params = promptInfoFactory.withDefaults(sdkParams);
            BiometricPrompt.PromptInfo promptInfo = promptInfoFactory.buildPromptInfo(params);
            BiometricAuthCallback callback = callbackFactory.create(biometricSensorSDKScanListener, params.getAuthenticationFailedText(), cancellationFlag);

            promptHolder.authenticate(fragmentActivity, callback, promptInfo);
        } catch (Exception e) {
            // Also wraps runtime failures from building or showing the prompt into -5200, with the
            // original exception kept as the cause.
            throw new BiometricSensorSDKException(-5200, e);
        }
    }

    /**
     * Same sequence as the activity overload; only the holder call differs, binding the prompt to
     * the fragment.
     */
    public void authenticate(@NonNull BiometricSensorSDKScanListener biometricSensorSDKScanListener,
                             @NonNull Fragment fragment, @Nullable BiometricSensorSDKParams sdkParams)
            throws BiometricSensorSDKException {
        try {
            cancellationFlag.resetCancelled();

            BiometricSensorSDKParams params = promptInfoFactory.withDefaults(sdkParams);
            BiometricPrompt.PromptInfo promptInfo = promptInfoFactory.buildPromptInfo(params);
            BiometricAuthCallback callback = callbackFactory.create(biometricSensorSDKScanListener, params.getAuthenticationFailedText(), cancellationFlag);

            promptHolder.authenticate(fragment, callback, promptInfo);
        } catch (Exception e) {
            throw new BiometricSensorSDKException(-5200, e);
        }
    }
}
