/*
 * Holds eleven public string fields, declared null and marked @NonNull. Null is not a compile-time
 * constant, so reading any field first triggers class initialization, and the StringLookup.load
 * call in the static block runs before that read.
 */
package app.constants;

import androidx.annotation.NonNull;

import velp.StringLookup;

public class ActionNames {

    @NonNull
    public static final String firstAction = null;

    @NonNull
    public static final String secondAction = null;

    @NonNull
    public static final String thirdAction = null;

    @NonNull
    public static final String fourthAction = null;

    @NonNull
    public static final String fifthAction = null;

    @NonNull
    public static final String sixthAction = null;

    @NonNull
    public static final String seventhAction = null;

    @NonNull
    public static final String eighthAction = null;

    @NonNull
    public static final String ninthAction = null;

    @NonNull
    public static final String tenthAction = null;

    @NonNull
    public static final String eleventhAction = null;

    static {
        // The fields are assigned at class load.
        StringLookup.load(ActionNames.class, 0xAF);
    }

    /**
     * Private and empty, so the class serves only as a holder of static names.
     */
    private ActionNames() {
    }
}
