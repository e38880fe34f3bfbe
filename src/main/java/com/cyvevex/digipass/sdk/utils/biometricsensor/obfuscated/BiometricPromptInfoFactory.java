/*
 * Resolves a null params to the builder defaults and copies the title, subtitle, description and
 * negative button text onto a PromptInfo.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKParams;

class BiometricPromptInfoFactory {
    BiometricSensorSDKParams withDefaults(@Nullable BiometricSensorSDKParams params) {
        return params != null ? params : new BiometricSensorSDKParams.Builder().create();
    }

    BiometricPrompt.PromptInfo buildPromptInfo(@NonNull BiometricSensorSDKParams sdkParams) {
        // Device credentials are not allowed here, so the builder requires a non-empty negative
        // button text; if it rejects the info, the manager reports -5200.
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(sdkParams.getTitle())
                .setSubtitle(sdkParams.getSubtitle())
                .setDescription(sdkParams.getDescription())
                .setNegativeButtonText(sdkParams.getNegativeButtonText())
                .build();
    }
}
