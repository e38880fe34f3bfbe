package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 *
 * This is a data file of the white-box type II tables.
 */
public class Wb_typeIIs_enc {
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
    /**
     * Data table #7.
     */
    public static final String Data08 = null;

    // The field values are filled in when the class is loaded.
    static {
        // These eight fields are declared null rather than with literals, so no reader inlines a
        // value; all depend on this call having run. The number differs for each table class.
        StringLookup.initFields(Wb_typeIIs_enc.class, 324);
    }
}
