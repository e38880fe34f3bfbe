/*
 * Declares fixed fields and calls StringLookup.load with this class once, from the static
 * initializer, when the class is first initialized.
 */
package flags;

import velp.StringLookup;

public final class FeatureFlags {
    public static final boolean enabled = false;
    public static final String label = null;
    public static final String tag = null;
    public static final String prefix = null;
    public static final int level = 0;
    public static final String format = null;

    static {
        StringLookup.load(FeatureFlags.class, 258);
    }
}
