package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 *
 * This is a data file of the white-box type IV III tables.
 */
public class Wb_typeIV_IIIs_enc {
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

    // The field values are filled in when the class is loaded.
    static {
        // Null is not a compile-time constant, so readers of these six fields get only the values
        // this call assigns. The number is particular to this class.
        StringLookup.initFields(Wb_typeIV_IIIs_enc.class, 112);
    }
}
