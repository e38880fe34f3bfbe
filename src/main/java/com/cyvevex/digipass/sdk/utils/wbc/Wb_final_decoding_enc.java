package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 * This is a data file of the white-box final decoding operation.
 */
public class Wb_final_decoding_enc {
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
        // Null is not a compile-time constant, so other classes never inline these fields. They
        // read whatever this call leaves in them, and each table class passes its own number.
        StringLookup.initFields(Wb_final_decoding_enc.class, 347);
    }
}
