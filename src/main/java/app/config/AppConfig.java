/*
 * Holds four fixed constants, all off or null, and passes this class with the number 183 to
 * StringLookup.register during static initialization.
 */
package app.config;

import velp.StringLookup;

public final class AppConfig {
    public static final boolean debugEnabled = false;
    public static final String defaultName = null;
    public static final String defaultTag = null;
    public static final String defaultValue = null;

    static {
        StringLookup.register(AppConfig.class, 183);
    }
}
