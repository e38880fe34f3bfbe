package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 *
 * This is a data file of the white-box type IV II tables.
 */
public class Wb_typeIV_IIs_enc {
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
        // The six fields are declared null and get their values only from this call. Each table
        // class shown passes a different number here.
        StringLookup.initFields(Wb_typeIV_IIs_enc.class, 163);
    }
}
