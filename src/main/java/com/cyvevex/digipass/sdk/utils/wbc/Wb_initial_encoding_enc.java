package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 * This is a data file of a white-box initial encoding operation.
 */
public class Wb_initial_encoding_enc {
    /**
     * Data table #0.
     */
    public static final String Data01 = null;
    /**
     * Data table #1.
     */
    public static final String Data02 = null;
    /**
     * Data table #2.
     */
    public static final String Data03 = null;
    /**
     * Data table #3.
     */
    public static final String Data04 = null;
    /**
     * Data table #4.
     */
    public static final String Data05 = null;
    /**
     * Data table #5.
     */
    public static final String Data06 = null;
    /**
     * Data table #6.
     */
    public static final String Data07 = null;

    // The field values are filled in when the class is loaded.
    static {
        // These fields start as null, which is not a compile-time constant, so readers see only
        // what this call stores. The number passed is particular to this class.
        StringLookup.initFields(Wb_initial_encoding_enc.class, 306);
    }
}
