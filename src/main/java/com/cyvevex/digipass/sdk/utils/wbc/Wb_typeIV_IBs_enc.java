package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 *
 * This is a data file of the white-box type IV IB tables.
 */
public class Wb_typeIV_IBs_enc {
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
        // The four fields stay null until this call runs. Each table class passes a different
        // number, so this one should not be copied unchanged.
        StringLookup.initFields(Wb_typeIV_IBs_enc.class, 202);
    }
}
