/*
 * Holds two null string keys and a false debug flag, and registers the class with StringLookup
 * during static initialization.
 */
package it.telvoro.ui;

import velp.StringLookup;

public final class UiConstants {
    
    public static final java.lang.String KEY_NAME = null;
    
    public static final java.lang.String KEY_VALUE = null;
    
    public static final boolean DEBUG_ENABLED = false;

    static {
        StringLookup.prepare(UiConstants.class, 358);
    }
}
