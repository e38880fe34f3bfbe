package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 * This is a data file of the white-box type IA lookup tables.
 */
public class Wb_typeIAs_enc {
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
        // Each of the four fields starts as null. Readers get the values this call assigns, and
        // every table class passes a different number.
        StringLookup.initFields(Wb_typeIAs_enc.class, 329);
    }
}
