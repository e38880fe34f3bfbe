package app.constants;

import androidx.annotation.n0_2;

import velp.StringLookup;

/**
 * The null initializers keep these fields from being compile-time constants, so every read sees
 * the value set during class initialization.
 */
public class ActionNames {

    @n0_2
    public static final String firstAction = null;

    @n0_2
    public static final String secondAction = null;

    @n0_2
    public static final String thirdAction = null;

    @n0_2
    public static final String fourthAction = null;

    @n0_2
    public static final String fifthAction = null;

    @n0_2
    public static final String sixthAction = null;

    @n0_2
    public static final String seventhAction = null;

    @n0_2
    public static final String eighthAction = null;

    @n0_2
    public static final String ninthAction = null;

    @n0_2
    public static final String tenthAction = null;

    @n0_2
    public static final String eleventhAction = null;

    static {
        // The fields are assigned at class load.
        StringLookup.load(ActionNames.class, 0xAF);
    }

    private ActionNames() {
    }
}
