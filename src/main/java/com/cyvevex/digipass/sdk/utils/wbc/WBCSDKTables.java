/*
 * Declares accessors for two encoding matrices and ten nested byte tables; each implementation
 * decides where the data comes from, and WBCSDKTablesImpl rebuilds them on every call.
 */
package com.cyvevex.digipass.sdk.utils.wbc;

import com.cyvevex.digipass.sdk.utils.utilities.wbc.matrix.MzdMatrix;

/**
 * The twelve white-box AES tables that WBCSDK.encrypt and decrypt read.
 */
public interface WBCSDKTables {
    MzdMatrix getInitialEncoding();

    byte[][][][] getTypeIA_input_sbox();

    byte[][][][] getTypeIAs();

    byte[][][][][] getTypeIV_IAs();

    byte[][][][][] getTypeIIs();

    byte[][][][][][] getTypeIV_IIs();

    byte[][][][][] getTypeIIIs();

    byte[][][][][][] getTypeIV_IIIs();

    byte[][][][] getTypeIBs();

    byte[][][][][] getTypeIV_IBs();

    MzdMatrix getFinalDecoding();

    byte[][][][] getTypeIB_output_sbox_inv();
}
