package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 * This is a data file of the white-box type IB lookup tables.
 */
public class Wb_typeIBs_enc {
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

    // The field values are filled in when the class is loaded.
    static {
        // A null initializer is not a compile-time constant, so readers of these four fields see
        // only what this call assigns.
        StringLookup.initFields(Wb_typeIBs_enc.class, 353);
    }
}
