package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 * This is a data file of the white-box inverse output S-box operation.
 */
public class Wb_typeIB_output_sbox_inv_enc {
    /**
     * Data table #0.
     */
    public static final String Data01 = null;

    // The field value is filled in when the class is loaded.
    static {
        // The field keeps its null declaration until this call assigns a value.
        StringLookup.initFields(Wb_typeIB_output_sbox_inv_enc.class, 396);
    }
}
