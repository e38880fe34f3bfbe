package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 * This is a data file of the white-box input S-box operation.
 */
public class Wb_typeIA_input_sbox_enc {
    /**
     * Data table #0.
     */
    public static final String Data01 = null;

    // The field value is filled in when the class is loaded.
    static {
        // The single field holds only what this call assigns when the class loads.
        StringLookup.initFields(Wb_typeIA_input_sbox_enc.class, 251);
    }
}
