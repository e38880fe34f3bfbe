/*
 * Allocates the zero-filled nested arrays that SerializationR fills; their dimensions fix how many
 * bytes each table takes. E.g. new byte[9][4][4][256][4] holds 9*4*4*256*4 = 147456 bytes, the
 * buffer size that WBCSDKTablesImpl reads for the type II and III tables.
 */
package com.cyvevex.digipass.sdk.utils.utilities.wbc;

/**
 * Allocates the white-box AES tables, empty. Each size matches the buffer its loader fills
 * (WbTableLoader, WBCSDKTablesImpl): nine rounds of four columns for the type II and III tables
 * and their XOR tables, sixteen bytes of 256 entries for the type IA and IB tables, and sixteen
 * bytes of two 16-entry nibble tables for the S-boxes.
 */
public final class WbAesUtils {
    private WbAesUtils() {
    }

    public static byte[][][][] init_typeIA_input_sbox() {
        return new byte[16][2][16][16];
    }

    public static byte[][][][] init_typeIAs() {
        return new byte[16][256][4][4];
    }

    /**
     * 15*4*8*8*16 = 61440 bytes, the size of the buffer read for both type IV IA and type IV IB.
     */
    public static byte[][][][][] init_typeIV_IAs() {
        return new byte[15][4][8][8][16];
    }

    public static byte[][][][][] init_typeIIs() {
        return new byte[9][4][4][256][4];
    }

    /**
     * 9*4*8*3*16*8 = 110592 bytes, matching the type IV II and type IV III buffers.
     */
    public static byte[][][][][][] init_typeIV_IIs() {
        return new byte[9][4][8][3][16][8];
    }

    public static byte[][][][][] init_typeIIIs() {
        return new byte[9][4][4][256][4];
    }

    public static byte[][][][][][] init_typeIV_IIIs() {
        return new byte[9][4][8][3][16][8];
    }

    public static byte[][][][] init_typeIBs() {
        return new byte[16][256][4][4];
    }

    public static byte[][][][][] init_typeIV_IBs() {
        return new byte[15][4][8][8][16];
    }

    public static byte[][][][] init_typeIB_output_sbox_inv() {
        return new byte[16][2][16][16];
    }
}
