package app.constants;

import androidx.annotation.n0_2;

import velp.StringLookup;

/**
 * These six names are not inlined as constants, because their initializers are null. Reads see the
 * value set at class load.
 */
public class ErrorNames {

    @n0_2
    public static final String firstError = null;

    @n0_2
    public static final String secondError = null;

    @n0_2
    public static final String thirdError = null;

    @n0_2
    public static final String fourthError = null;

    @n0_2
    public static final String fifthError = null;

    @n0_2
    public static final String sixthError = null;

    static {
        // The fields are assigned at class load.
        StringLookup.load(ErrorNames.class, 0xAE);
    }

    private ErrorNames() {
    }
}
