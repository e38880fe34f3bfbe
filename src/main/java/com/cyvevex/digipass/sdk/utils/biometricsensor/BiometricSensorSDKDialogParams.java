package com.cyvevex.digipass.sdk.utils.biometricsensor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import velp.StringLookup;

/**
 * Defines the parameters of a user fingerprint verification dialog.
 *
 * @deprecated This class is only kept for backward-compatibility.
 */
@Deprecated
public class BiometricSensorSDKDialogParams {
    /**
     * A copy of the builder made by create(), so setters called on the builder afterwards leave
     * params already created as they were.
     */
    private final Builder builder;

    /**
     * The background color of the dialogue.
     *
     * @return the background color of the dialogue.
     */
    public int getBackgroundColor() {
        return builder.backgroundColor;
    }

    /**
     * The text for the cancel button of the dialogue.
     *
     * @return the text for the cancel button.
     */
    public String getCancelButtonText() {
        return builder.cancelButtonText;
    }

    /**
     * The default text for the fingerprint authentication failed message.
     *
     * @return the default text for the fingerprint authentication failed message.
     */
    public String getDefaultAuthenticationFailedText() {
        return builder.defaultAuthenticationFailedText;
    }

    /**
     * The text describing the purpose of the fingerprint scan.
     *
     * @return the text describing the purpose of the fingerprint scan.
     */
    public String getDescriptionText() {
        return builder.descriptionText;
    }

    /**
     * The color of the invalid fingerprint feedback.
     *
     * @return the color of the invalid fingerprint feedback.
     */
    public int getFailTextColor() {
        return builder.failTextColor;
    }

    /**
     * The text for the fallback mechanism of the dialogue.
     *
     * @return the text for the fallback mechanism button.
     */
    public String getFallbackMechanismButtonText() {
        return builder.fallbackMechanismButtonText;
    }

    /**
     * The name of the icon for the fingerprint scanner.
     *
     * @return the name of the icon for the fingerprint scanner.
     */
    public String getIconName() {
        return builder.iconName;
    }

    /**
     * The color of the text displayed in the dialogue.
     *
     * @return the color of the text displayed in the dialogue.
     */
    public int getTextColor() {
        return builder.textColor;
    }

    /**
     * The fallback mechanism definition.
     *
     * @return whether the fallback mechanism is used.
     */
    public boolean isFallbackMechanismUsed() {
        return builder.fallbackMechanismUsed;
    }

    /**
     * The usage of a user defined icon definition.
     *
     * @return whether the fingerprint icon is used in the dialog definition.
     */
    public boolean isIconUsed() {
        return builder.iconUsed;
    }

    private BiometricSensorSDKDialogParams(Builder builder) {
        this.builder = builder.copy();
    }

    /**
     * Defines a user fingerprint verification dialog.
     *
     * @deprecated This class is only kept for backward-compatibility.
     */
    @Deprecated
    public static class Builder implements Cloneable {
        /**
         * Only setIconName uses the context. A null context is accepted here but makes setIconName
         * throw NullPointerException.
         */
        private final Context context;
        private int textColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;
        private int failTextColor = Color.RED;
        /**
         * Each new builder rebuilds the four default texts by calling the static helpers below.
         */
        private String descriptionText = defaultDescriptionText();
        private String defaultAuthenticationFailedText = defaultAuthenticationFailedText();
        private String cancelButtonText = defaultCancelButtonText();
        private String fallbackMechanismButtonText = defaultFallbackButtonText();
        private boolean fallbackMechanismUsed = false;
        /**
         * The icon name and iconUsed are independent: useIcon(true) is accepted with no name set,
         * and setting a name does not turn the icon on.
         */
        private String iconName = null;
        private boolean iconUsed = false;

        public Builder(Context context) {
            this.context = context;
        }

        public BiometricSensorSDKDialogParams create() {
            return new BiometricSensorSDKDialogParams(this);
        }

        private Builder copy() {
            try {
                return (Builder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        /**
         * Set the background color of the dialogue.
         * <p>
         * The default color is {@link Color#WHITE}.
         * </p>
         *
         * @param backgroundColor The new background color. Must be opaque, otherwise this fails.
         * @return The builder itself.
         * @throws BiometricSensorSDKException if the color is not opaque
         * @see BiometricSensorSDKDialogParams#getBackgroundColor()
         */
        public Builder setBackgroundColor(int backgroundColor) throws BiometricSensorSDKException {
            // Validation comes before assignment, so a rejected value leaves the previous colour
            // in place and breaks the call chain with the exception.
            validateColor(backgroundColor);
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Set the text for the cancel button of the dialogue.
         *
         * @param cancelButtonText The new cancel button text. Cannot be empty or null, otherwise this fails.
         * @return The builder itself.
         * @throws BiometricSensorSDKException if the text is empty or null
         * @see BiometricSensorSDKDialogParams#getCancelButtonText()
         */
        public Builder setCancelButtonText(String cancelButtonText) throws BiometricSensorSDKException {
            validateText(cancelButtonText);
            this.cancelButtonText = cancelButtonText;
            return this;
        }

        /**
         * Set the default authentication failed text for the fingerprint.
         *
         * @param defaultAuthenticationFailedText The new authentication failed text. Cannot be empty or null, otherwise this fails.
         * @return The builder itself.
         * @throws BiometricSensorSDKException if the text is empty or null
         * @see BiometricSensorSDKDialogParams#getDefaultAuthenticationFailedText()
         */
        public Builder setDefaultAuthenticationFailedText(String defaultAuthenticationFailedText) throws BiometricSensorSDKException {
            validateText(defaultAuthenticationFailedText);
            this.defaultAuthenticationFailedText = defaultAuthenticationFailedText;
            return this;
        }

        /**
         * Set the text describing the purpose of the fingerprint scan.
         *
         * @param descriptionText The new description text. Cannot be empty or null, otherwise this fails.
         * @return The builder itself.
         * @throws BiometricSensorSDKException if the text is empty or null
         * @see BiometricSensorSDKDialogParams#getDescriptionText()
         */
        public Builder setDescriptionText(String descriptionText) throws BiometricSensorSDKException {
            validateText(descriptionText);
            this.descriptionText = descriptionText;
            return this;
        }

        /**
         * Set the color of the invalid fingerprint feedback.
         * <p>
         * The default color is {@link Color#RED}.
         * </p>
         *
         * @param failTextColor The new fail text color. Must be opaque, otherwise this fails.
         * @return The builder itself.
         * @throws BiometricSensorSDKException if the color is not opaque
         * @see BiometricSensorSDKDialogParams#getFailTextColor()
         */
        public Builder setFailTextColor(int failTextColor) throws BiometricSensorSDKException {
            validateColor(failTextColor);
            this.failTextColor = failTextColor;
            return this;
        }

        /**
         * Set the text for the fallback mechanism of the dialogue.
         *
         * @param fallbackMechanismButtonText The new fallback mechanism button text. Cannot be empty or null, otherwise this fails.
         * @return The builder itself.
         * @throws BiometricSensorSDKException if the text is empty or null
         * @see BiometricSensorSDKDialogParams#getFallbackMechanismButtonText()
         */
        public Builder setFallbackMechanismButtonText(String fallbackMechanismButtonText) throws BiometricSensorSDKException {
            validateText(fallbackMechanismButtonText);
            this.fallbackMechanismButtonText = fallbackMechanismButtonText;
            return this;
        }

        /**
         * Set the name of the user defined icon.
         * <p>
         * This has no default value.
         * </p>
         *
         * @param iconName The new icon name. Cannot be empty or null, otherwise this fails.
         * @return The builder itself.
         * @throws BiometricSensorSDKException if the name is empty or null,
         *                                     or if no resource with that name is found
         * @see BiometricSensorSDKDialogParams#getIconName()
         * @see BiometricSensorSDKDialogParams.Builder#useIcon(boolean)
         */
        public Builder setIconName(String iconName) throws BiometricSensorSDKException {
            // Empty or null names are rejected before any resource lookup.
            validateText(iconName);

            // Is there a resource with the given name in the app package
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            // The resource type passed to getIdentifier is resolved at runtime through
            // StringLookup. Only the calling app's package is given as the default.
            int resourceId = resources.getIdentifier(iconName, StringLookup.lookup(2405), packageName);
            // getIdentifier returns 0 when nothing matches. That case throws the same -5203 as
            // invalid text or colour, so the code alone does not tell them apart.
            if (resourceId == 0) {
                throw new BiometricSensorSDKException(-5203);
            }

            this.iconName = iconName;
            return this;
        }

        /**
         * Set the color of the text used in the dialogue.
         * <p>
         * The default color is {@link Color#BLACK}.
         * </p>
         *
         * @param textColor The new text color. Must be opaque, otherwise this fails.
         * @return The builder itself.
         * @throws BiometricSensorSDKException if the color is not opaque
         * @see BiometricSensorSDKDialogParams#getTextColor()
         */
        public Builder setTextColor(int textColor) throws BiometricSensorSDKException {
            validateColor(textColor);
            this.textColor = textColor;
            return this;
        }

        /**
         * Define whether the fallback mechanism is displayed in the dialogue.
         * <p>
         * The default value is {@code false}, hiding it.
         * </p>
         *
         * @param fallbackMechanismUsed Whether the fallback mechanism is displayed in the dialogue.
         * @return The builder itself.
         * @see BiometricSensorSDKDialogParams#isFallbackMechanismUsed()
         */
        public Builder useFallbackMechanism(boolean fallbackMechanismUsed) {
            this.fallbackMechanismUsed = fallbackMechanismUsed;
            return this;
        }

        /**
         * Define whether a user defined fingerprint icon is displayed in the dialogue.
         * <p>
         * The default value is {@code false}, hiding this icon.
         * </p>
         *
         * @param iconUsed Whether a user defined fingerprint icon is displayed in the dialogue.
         * @return The builder itself.
         * @see BiometricSensorSDKDialogParams#isIconUsed()
         * @see BiometricSensorSDKDialogParams.Builder#setIconName(String)
         */
        public Builder useIcon(boolean iconUsed) {
            this.iconUsed = iconUsed;
            return this;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so both are rejected; a text of only
         * spaces is accepted.
         */
        private void validateText(String text) throws BiometricSensorSDKException {
            if (TextUtils.isEmpty(text)) {
                throw new BiometricSensorSDKException(-5203);
            }
        }

        /**
         * Only fully opaque colours pass: 0xFF336699 has alpha 255 and is accepted, 0x80336699 has
         * alpha 128 and is rejected. A plain 0x336699 has alpha 0 and is rejected too. The
         * defaults BLACK, WHITE and RED are all opaque.
         */
        private void validateColor(int color) throws BiometricSensorSDKException {
            if (Color.alpha(color) != 255) {
                throw new BiometricSensorSDKException(-5203);
            }
        }
    }

    /**
     * Same table and formula as defaultAuthenticationFailedText in BiometricSensorSDKParams;
     * change both together.
     */
    private static String defaultAuthenticationFailedText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {222, 82, 85, 73, 66, 75, 85, 70, 68, 62, 85, 70, 80, 75, 1, 67, 62, 70, 77, 66, 69, 11};
        // The loop count must equal the table length: a larger count throws
        // ArrayIndexOutOfBoundsException, a smaller one cuts the text short. The same holds for
        // the three helpers below.
        for (int i = 0; i < 22; i++) {
            // Java gives - a higher precedence than ^, and ^ a lower one than &, so the mask
            // applies to the whole difference. Every character ends up in 0..255.
            builder.append((char) ((codes[i] - 154 ^ 0xa2) - 165 & 0xff));
        }
        return builder.toString();
    }

    private static String defaultCancelButtonText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {152, 118, 125, 120, 114, 123};
        for (int i = 0; i < 6; i++) {
            // Same table and formula as defaultNegativeButtonText in BiometricSensorSDKParams.
            builder.append((char) (((codes[i] ^ 0xf1) + 46 ^ 0xd4) & 0xff));
        }
        return builder.toString();
    }

    private static String defaultDescriptionText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {206, 235, 229, 226, 245, 232, 176, 165, 251, 250, 237, 169, 3, 250, 1, 255, 174, 245, 249, 255, 249,
                248, 6, 5, 8, 0, 6, 13, 186, 14, 255, 254, 12, 13, 5, 19, 194, 23, 19, 197, 7, 28, 28, 17, 15, 25, 32,
                22, 17, 16, 36, 22, 224};
        for (int i = 0; i < 53; i++) {
            int shifted = codes[i] - 226;
            // The shifted << 8 term has an all-zero low byte, so after the mask it has no effect;
            // only shifted & 0xff and the index i change each character.
            builder.append((char) (((shifted & 0xff | shifted << 8) & 0xff) - i + 100 & 0xff));
        }
        return builder.toString();
    }

    private static String defaultFallbackButtonText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {194, 230, 234, 235, 226, 226, 237, 246};
        for (int i = 0; i < 8; i++) {
            // The index i is subtracted before the mask, so two equal table entries at different
            // positions give different characters.
            builder.append((char) ((codes[i] ^ 0x84) - i & 0xff));
        }
        return builder.toString();
    }
}
