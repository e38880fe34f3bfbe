/*
 * Holds two @NonNull string fields that stay unread until the static StringLookup.load call has
 * run during class initialization.
 */
package app.constants;

import androidx.annotation.NonNull;

import velp.StringLookup;

public class TypeNames {

    @NonNull
    public static final String firstType = null;

    @NonNull
    public static final String secondType = null;

    static {
        // The fields are assigned at class load.
        StringLookup.load(TypeNames.class, 0xB2);
    }

    private TypeNames() {
    }
}
