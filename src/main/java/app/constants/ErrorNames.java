/*
 * Holds six public string fields, declared null and marked @NonNull. Reading any of them first
 * runs class initialization and so the StringLookup.load call.
 */
package app.constants;

import androidx.annotation.NonNull;

import velp.StringLookup;

public class ErrorNames {

    @NonNull
    public static final String firstError = null;

    @NonNull
    public static final String secondError = null;

    @NonNull
    public static final String thirdError = null;

    @NonNull
    public static final String fourthError = null;

    @NonNull
    public static final String fifthError = null;

    @NonNull
    public static final String sixthError = null;

    static {
        // The fields are assigned at class load.
        StringLookup.load(ErrorNames.class, 0xAE);
    }

    /**
     * Private and empty, so no instance of this holder can be made.
     */
    private ErrorNames() {
    }
}
