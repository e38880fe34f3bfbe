/*
 * Each getter allocates a fresh table, decodes its data parts into one zeroed buffer, and passes
 * the buffer to the matching SerializationR reader. Nothing is cached, so every call decodes
 * again. The two matrices need no allocation, because message_to_gf2matrix builds its own
 * MzdMatrix from the buffer's header. The two S-box tables decode a single part directly, without
 * a sized buffer.
 */
package com.cyvevex.digipass.sdk.utils.wbc;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.SerializationR;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.WbAesUtils;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.matrix.MzdMatrix;

/**
 * The white-box tables read from the Wb_*_enc data classes, the way WbTableLoader reads its parts:
 * each table's parts are hex-decoded one after the other into a buffer of the table's size, then
 * deserialized. The data classes' strings are hidden (their class fills leave them null), so the
 * tables come out empty.
 */
public class WBCSDKTablesImpl implements WBCSDKTables {

    /**
     * Each part is decoded at the offset where the previous one stopped, using the count that
     * hexaToBytes returns, so the parts must be passed in order.
     */
    private static byte[] read(int size, String... parts) {
        // The buffer starts zeroed at the table's full size, so any bytes the parts do not supply
        // stay zero and are copied as zeros.
        byte[] buffer = new byte[size];
        int offset = 0;
        for (String part : parts) {
            offset += UtilitiesSDK.hexaToBytes(part, buffer, offset);
        }
        return buffer;
    }

    @Override
    public MzdMatrix getInitialEncoding() {
        // The matrix dimensions come from the first eight bytes of the buffer, not from this size.
        // The size only limits how many words are read before SerializationR pads with zeros.
        return SerializationR.message_to_gf2matrix(read(131120, Wb_initial_encoding_enc.Data01,
                Wb_initial_encoding_enc.Data02, Wb_initial_encoding_enc.Data03, Wb_initial_encoding_enc.Data04,
                Wb_initial_encoding_enc.Data05, Wb_initial_encoding_enc.Data06, Wb_initial_encoding_enc.Data07));
    }

    @Override
    public byte[][][][] getTypeIA_input_sbox() {
        byte[][][][] table = WbAesUtils.init_typeIA_input_sbox();
        // Without a sized buffer, the input is whatever the single part decodes to; fill copies up
        // to the 16*2*16*16 = 8192 bytes the table holds and leaves the rest zero.
        SerializationR.message_to_typeIA_input_sbox(UtilitiesSDK.hexaToBytes(Wb_typeIA_input_sbox_enc.Data01), table);
        return table;
    }

    @Override
    public byte[][][][] getTypeIAs() {
        byte[][][][] table = WbAesUtils.init_typeIAs();
        // 65536 = 16*256*4*4, the table's full size, so each buffer byte lands in exactly one
        // cell.
        SerializationR.message_to_typeIAs(read(65536, Wb_typeIAs_enc.Data01, Wb_typeIAs_enc.Data02,
                Wb_typeIAs_enc.Data03, Wb_typeIAs_enc.Data04), table);
        return table;
    }

    @Override
    public byte[][][][][] getTypeIV_IAs() {
        byte[][][][][] table = WbAesUtils.init_typeIV_IAs();
        SerializationR.message_to_typeIV_IAs(read(61440, Wb_typeIV_IAs_enc.Data01, Wb_typeIV_IAs_enc.Data02,
                Wb_typeIV_IAs_enc.Data03, Wb_typeIV_IAs_enc.Data04), table);
        return table;
    }

    @Override
    public byte[][][][][] getTypeIIs() {
        byte[][][][][] table = WbAesUtils.init_typeIIs();
        // 147456 = 9*4*4*256*4; the eight parts are decoded one after another into this one
        // buffer.
        SerializationR.message_to_typeIIs(read(147456, Wb_typeIIs_enc.Data01, Wb_typeIIs_enc.Data02,
                Wb_typeIIs_enc.Data03, Wb_typeIIs_enc.Data04, Wb_typeIIs_enc.Data05, Wb_typeIIs_enc.Data06,
                Wb_typeIIs_enc.Data07, Wb_typeIIs_enc.Data08), table);
        return table;
    }

    @Override
    public byte[][][][][][] getTypeIV_IIs() {
        byte[][][][][][] table = WbAesUtils.init_typeIV_IIs();
        // 110592 = 9*4*8*3*16*8, the table's exact size.
        SerializationR.message_to_typeIV_IIs(read(110592, Wb_typeIV_IIs_enc.Data01, Wb_typeIV_IIs_enc.Data02,
                Wb_typeIV_IIs_enc.Data03, Wb_typeIV_IIs_enc.Data04, Wb_typeIV_IIs_enc.Data05,
                Wb_typeIV_IIs_enc.Data06), table);
        return table;
    }

    @Override
    public byte[][][][][] getTypeIIIs() {
        byte[][][][][] table = WbAesUtils.init_typeIIIs();
        SerializationR.message_to_typeIIIs(read(147456, Wb_typeIIIs_enc.Data01, Wb_typeIIIs_enc.Data02,
                Wb_typeIIIs_enc.Data03, Wb_typeIIIs_enc.Data04, Wb_typeIIIs_enc.Data05, Wb_typeIIIs_enc.Data06,
                Wb_typeIIIs_enc.Data07, Wb_typeIIIs_enc.Data08), table);
        return table;
    }

    @Override
    public byte[][][][][][] getTypeIV_IIIs() {
        byte[][][][][][] table = WbAesUtils.init_typeIV_IIIs();
        SerializationR.message_to_typeIV_IIIs(read(110592, Wb_typeIV_IIIs_enc.Data01, Wb_typeIV_IIIs_enc.Data02,
                Wb_typeIV_IIIs_enc.Data03, Wb_typeIV_IIIs_enc.Data04, Wb_typeIV_IIIs_enc.Data05,
                Wb_typeIV_IIIs_enc.Data06), table);
        return table;
    }

    @Override
    public byte[][][][] getTypeIBs() {
        byte[][][][] table = WbAesUtils.init_typeIBs();
        // Same layout and size as getTypeIAs; only the data parts differ.
        SerializationR.message_to_typeIBs(read(65536, Wb_typeIBs_enc.Data01, Wb_typeIBs_enc.Data02,
                Wb_typeIBs_enc.Data03, Wb_typeIBs_enc.Data04), table);
        return table;
    }

    @Override
    public byte[][][][][] getTypeIV_IBs() {
        byte[][][][][] table = WbAesUtils.init_typeIV_IBs();
        SerializationR.message_to_typeIV_IBs(read(61440, Wb_typeIV_IBs_enc.Data01, Wb_typeIV_IBs_enc.Data02,
                Wb_typeIV_IBs_enc.Data03, Wb_typeIV_IBs_enc.Data04), table);
        return table;
    }

    @Override
    public MzdMatrix getFinalDecoding() {
        // Read the same way as getInitialEncoding, from its own seven parts.
        return SerializationR.message_to_gf2matrix(read(131120, Wb_final_decoding_enc.Data01,
                Wb_final_decoding_enc.Data02, Wb_final_decoding_enc.Data03, Wb_final_decoding_enc.Data04,
                Wb_final_decoding_enc.Data05, Wb_final_decoding_enc.Data06, Wb_final_decoding_enc.Data07));
    }

    @Override
    public byte[][][][] getTypeIB_output_sbox_inv() {
        byte[][][][] table = WbAesUtils.init_typeIB_output_sbox_inv();
        // Like getTypeIA_input_sbox, decoded from a single part with no sized buffer.
        SerializationR.message_to_typeIB_output_sbox_inv(UtilitiesSDK.hexaToBytes(Wb_typeIB_output_sbox_inv_enc.Data01), table);
        return table;
    }
}
