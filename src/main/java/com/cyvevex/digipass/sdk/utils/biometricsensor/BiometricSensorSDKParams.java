/*
 * Holds the texts for the biometric prompt, filled in through the nested Builder. Each setter
 * checks its value with BiometricChecks.checkNotEmpty under code -5210 before storing it, and
 * create() copies the builder's current fields into a new params object. The title, negative
 * button and failure texts start from defaults built once from integer tables. Subtitle and
 * description stay null unless they are set.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.BiometricChecks;

/**
 * The parameters for the biometric authentication prompt.
 * Title, negative button text and authentication failed text have default values;
 * subtitle and description are optional.
 */
public class BiometricSensorSDKParams {
    @NonNull
    private String authenticationFailedText;
    @Nullable
    private String description;
    @NonNull
    private String negativeButtonText;
    @Nullable
    private String subtitle;
    @NonNull
    private String title;

    private static String defaultAuthenticationFailedText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {222, 82, 85, 73, 66, 75, 85, 70, 68, 62, 85, 70, 80, 75, 1, 67, 62, 70, 77, 66, 69, 11};
        for (int i = 0; i < 22; i++) {
            // Each code has 154 subtracted, is XORed with 0xa2, has 165 subtracted and is masked
            // to its low eight bits, giving one char. The table and transform are identical to
            // those in BiometricSensorSDKDialogParams, so both classes produce the same default
            // text.
            builder.append((char) ((codes[i] - 154 ^ 0xa2) - 165 & 0xff));
        }
        return builder.toString();
    }

    private static String defaultNegativeButtonText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {152, 118, 125, 120, 114, 123};
        for (int i = 0; i < 6; i++) {
            // This uses the same table and transform as BiometricSensorSDKDialogParams' default
            // cancel text, so the default negative button text equals it.
            builder.append((char) (((codes[i] ^ 0xf1) + 46 ^ 0xd4) & 0xff));
        }
        return builder.toString();
    }

    private static String defaultTitleText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {111, 82, 88, 91, 72, 85, 13, 24, 66, 67, 80, 20, 186, 67, 188, 190, 15, 72, 68, 190, 68, 69, 183,
                184, 181, 189, 183, 176, 3, 175, 190, 191, 177, 176, 184, 170, 123, 166, 170, 120, 182, 161, 161, 172,
                174, 164, 157, 167, 172, 173, 153, 167, 93};
        for (int i = 0; i < 53; i++) {
            // Each code is XORed with 0x3f, its index is subtracted, and the result is masked to
            // eight bits. Because of the index term, equal codes at different positions give
            // different chars.
            builder.append((char) ((codes[i] ^ 0x3f) + 256 - i & 0xff));
        }
        return builder.toString();
    }

    @NonNull
    public String getAuthenticationFailedText() {
        // Returns the builder default unless setAuthenticationFailedText was called before
        // create().
        return authenticationFailedText;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @NonNull
    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    private BiometricSensorSDKParams(Builder builder) {
        // The builder's fields are copied one by one, so calling setters on the same builder later
        // leaves params that were already created unchanged.
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
        this.authenticationFailedText = builder.authenticationFailedText;
    }

    public static final class Builder {
        /**
         * These defaults are computed once, when Builder is initialised, and every builder
         * instance shares them.
         */
        private static final String defaultTitle = defaultTitleText();
        private static final String defaultNegativeButton = defaultNegativeButtonText();
        private static final String defaultAuthenticationFailed = defaultAuthenticationFailedText();
        private String title = defaultTitle;
        private String subtitle;
        private String description;
        private String negativeButtonText = defaultNegativeButton;
        private String authenticationFailedText = defaultAuthenticationFailed;

        public BiometricSensorSDKParams create() {
            return new BiometricSensorSDKParams(this);
        }

        public Builder setAuthenticationFailedText(@NonNull String authenticationFailedText) throws BiometricSensorSDKException {
            // The value is validated before it is assigned, so a rejected value throws and leaves
            // the earlier value in place.
            validate(authenticationFailedText);
            this.authenticationFailedText = authenticationFailedText;
            return this;
        }

        public Builder setDescription(@NonNull String description) throws BiometricSensorSDKException {
            validate(description);
            this.description = description;
            return this;
        }

        public Builder setNegativeButtonText(@NonNull String negativeButtonText) throws BiometricSensorSDKException {
            validate(negativeButtonText);
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setSubtitle(@NonNull String subtitle) throws BiometricSensorSDKException {
            validate(subtitle);
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTitle(@NonNull String title) throws BiometricSensorSDKException {
            validate(title);
            this.title = title;
            return this;
        }

        private void validate(String param) throws BiometricSensorSDKException {
            // Every setter reports the same code, -5210, so the error code alone does not tell
            // which field was rejected.
            BiometricChecks.checkNotEmpty(param, -5210);
        }
    }
}
