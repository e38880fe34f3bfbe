package app.constants;

import androidx.annotation.NonNull;

import velp.StringLookup;

/**
 * The null initializer stops this name from being inlined as a constant.
 */
public class FlagNames {

    @NonNull
    public static final String flag = null;

    static {
        // The field is assigned at class load.
        StringLookup.load(FlagNames.class, 0xB5);
    }

    private FlagNames() {
    }
}
