/*
 * Builds the white-box matrices, S-boxes and tables on first request and caches each one in a
 * private static field, so later calls return the same object. Each loader reads the encodedData
 * strings of its data holder, decodes them from hexadecimal into a byte buffer with
 * UtilitiesSDK.hexaToBytes, and passes the buffer to the matching SerializationR parser. The two
 * matrix loaders take their result straight from message_to_gf2matrix. The S-box and table loaders
 * first get an array from a WbAesUtils init method, and SerializationR fills that array. Each
 * loader uses only its own field, so the loaders can be called in any order.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.SerializationR;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.WbAesUtils;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.matrix.MzdMatrix;

/**
 * The {@code WbTableLoader} class lazily loads white-box tables from serialized hexadecimal data.
 */
public final class WbTableLoader {
    /**
     * The forward matrix.
     */
    private static MzdMatrix matrixForward;

    /**
     * The inverse matrix.
     */
    private static MzdMatrix matrixInverse;

    /**
     * Contains the input S-boxes.
     */
    private static byte[][][][] typeIAInputSbox;

    /**
     * Contains the encoded Type IA WB tables.
     */
    private static byte[][][][] typeIATables;

    /**
     * Contains the encoded Type IV IA WB tables.
     */
    private static byte[][][][][] typeIVIATables;

    /**
     * Contains the encoded Type II WB tables.
     */
    private static byte[][][][][] typeIITables;

    /**
     * Contains the encoded Type IV II WB tables.
     */
    private static byte[][][][][][] typeIVIITables;

    /**
     * Contains the encoded Type III WB tables.
     */
    private static byte[][][][][] typeIIITables;

    /**
     * Contains the encoded Type IV III WB tables.
     */
    private static byte[][][][][][] typeIVIIITables;

    /**
     * Contains the encoded Type IB WB tables.
     */
    private static byte[][][][] typeIBTables;

    /**
     * Contains the encoded Type IV IB WB tables.
     */
    private static byte[][][][][] typeIVIBTables;

    /**
     * Contains the inverse output S-boxes.
     */
    private static byte[][][][] typeIBOutputSboxInv;

    /**
     * Loads the forward White-Box matrix.
     *
     * @return The forward matrix.
     */
    public static MzdMatrix loadMatrixForward() {
        // A null field means the matrix has not been built yet. The field is set only after
        // parsing returns, so an exception during decoding or parsing leaves it null and the next
        // call tries again.
        if (matrixForward == null) {
            // The buffer has a fixed length of 131120 bytes and starts zero-filled. The decoded
            // parts are written into it and must fit, and any tail they leave unwritten stays
            // zero.
            final byte[] buffer = new byte[131120];
            int offset = 0;
            // On the first call, reading SessionBlockPart1.encodedData initializes that nested
            // class and runs its StringLookup.load block before the value is decoded.
            offset += UtilitiesSDK.hexaToBytes(SessionBlock.SessionBlockPart1.encodedData, buffer, offset);
            // This call starts where part 1 ended, because offset now holds the count part 1
            // returned. For example, if parts 1 and 2 return 20000 and 18000, part 3 starts at
            // index 38000.
            offset += UtilitiesSDK.hexaToBytes(SessionBlock.SessionBlockPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(SessionBlock.SessionBlockPart3.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(SessionBlock.SessionBlockPart4.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(SessionBlock.SessionBlockPart5.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(SessionBlock.SessionBlockPart6.encodedData, buffer, offset);
            // The count from the last part is not kept, because nothing is written after it.
            UtilitiesSDK.hexaToBytes(SessionBlock.SessionBlockPart7.encodedData, buffer, offset);

            // SerializationR.message_to_gf2matrix parses the whole buffer into an MzdMatrix, which
            // is cached in matrixForward and returned by this call and every later call.
            matrixForward = SerializationR.message_to_gf2matrix(buffer);
        }
        return matrixForward;
    }

    /**
     * Load the inverse matrix.
     *
     * @return The inverse matrix.
     */
    public static MzdMatrix loadMatrixInverse() {
        // Follows the same steps as loadMatrixForward, but reads the inverse data from the
        // MatrixBlock parts and caches it separately in matrixInverse.
        if (matrixInverse == null) {
            // Uses the same 131120-byte length as the forward matrix buffer.
            final byte[] buffer = new byte[131120];
            int offset = 0;
            offset += UtilitiesSDK.hexaToBytes(MatrixBlock.MatrixBlockPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(MatrixBlock.MatrixBlockPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(MatrixBlock.MatrixBlockPart3.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(MatrixBlock.MatrixBlockPart4.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(MatrixBlock.MatrixBlockPart5.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(MatrixBlock.MatrixBlockPart6.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(MatrixBlock.MatrixBlockPart7.encodedData, buffer, offset);

            // Parsing starts only after all seven parts are decoded, so the parser receives the
            // full joined data.
            matrixInverse = SerializationR.message_to_gf2matrix(buffer);
        }
        return matrixInverse;
    }

    /**
     * Load the input S-boxes.
     *
     * @return The input S-boxes.
     */
    public static byte[][][][] loadTypeIAInputSbox() {
        if (typeIAInputSbox == null) {
            // The input S-box data comes from a single string with no parts. The one-argument
            // hexaToBytes returns the decoded array itself, so no fixed buffer length or offset is
            // involved here.
            final byte[] buffer = UtilitiesSDK.hexaToBytes(TypeIAInputSboxData.encodedData);
            // init_typeIA_input_sbox supplies the four-dimensional array that is cached. Any
            // return value from message_to_typeIA_input_sbox is ignored, so the result is whatever
            // the parser writes into the array passed in.
            typeIAInputSbox = WbAesUtils.init_typeIA_input_sbox();

            SerializationR.message_to_typeIA_input_sbox(buffer, typeIAInputSbox);
        }
        return typeIAInputSbox;
    }

    /**
     * Load the Type IA WB tables.
     *
     * @return The WB tables.
     */
    public static byte[][][][] loadTypeIATables() {
        // Uses the same lazy pattern, but the data is split across four parts, which are decoded
        // in order into one 65536-byte buffer.
        if (typeIATables == null) {
            final byte[] buffer = new byte[65536];
            int offset = 0;
            // Reading TypeIAsDataPart1.encodedData here triggers the static initialization of that
            // nested class on the first call. Each of the next three calls starts at the running
            // offset.
            offset += UtilitiesSDK.hexaToBytes(TypeIAsData.TypeIAsDataPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIAsData.TypeIAsDataPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIAsData.TypeIAsDataPart3.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(TypeIAsData.TypeIAsDataPart4.encodedData, buffer, offset);

            // The table array is created only after all parts are decoded, and it is then filled
            // by message_to_typeIAs and cached.
            typeIATables = WbAesUtils.init_typeIAs();
            SerializationR.message_to_typeIAs(buffer, typeIATables);
        }
        return typeIATables;
    }

    /**
     * Loads the Type IV IA WB tables.
     *
     * @return The WB tables.
     */
    public static byte[][][][][] loadTypeIVIATables() {
        // The TypeIV IA data also comes in four parts, but it uses a 61440-byte buffer, smaller
        // than the 65536 bytes of the TypeIA buffer.
        if (typeIVIATables == null) {
            final byte[] buffer = new byte[61440];
            int offset = 0;
            offset += UtilitiesSDK.hexaToBytes(TypeIVIAsData.TypeIVIAsDataPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIAsData.TypeIVIAsDataPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIAsData.TypeIVIAsDataPart3.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(TypeIVIAsData.TypeIVIAsDataPart4.encodedData, buffer, offset);

            // init_typeIV_IAs returns a five-dimensional array, one level more than the TypeIA
            // tables, and message_to_typeIV_IAs fills it.
            typeIVIATables = WbAesUtils.init_typeIV_IAs();
            SerializationR.message_to_typeIV_IAs(buffer, typeIVIATables);
        }
        return typeIVIATables;
    }

    /**
     * Loads the Type II WB tables.
     *
     * @return The WB tables.
     */
    public static byte[][][][][] loadTypeIITables() {
        // Eight parts are decoded one after another into a 147456-byte buffer. The TypeIII loader
        // uses the same length and the same part count.
        if (typeIITables == null) {
            final byte[] buffer = new byte[147456];
            int offset = 0;
            offset += UtilitiesSDK.hexaToBytes(TypeIIsData.TypeIIsDataPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIsData.TypeIIsDataPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIsData.TypeIIsDataPart3.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIsData.TypeIIsDataPart4.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIsData.TypeIIsDataPart5.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIsData.TypeIIsDataPart6.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIsData.TypeIIsDataPart7.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(TypeIIsData.TypeIIsDataPart8.encodedData, buffer, offset);

            // The five-dimensional array from init_typeIIs is filled by message_to_typeIIs and
            // kept in typeIITables for later calls.
            typeIITables = WbAesUtils.init_typeIIs();
            SerializationR.message_to_typeIIs(buffer, typeIITables);
        }
        return typeIITables;
    }

    /**
     * Loads the Type IV II WB tables.
     *
     * @return The WB tables.
     */
    public static byte[][][][][][] loadTypeIVIITables() {
        // Six TypeIV II parts are decoded into a 110592-byte buffer, the same length the TypeIV
        // III loader uses.
        if (typeIVIITables == null) {
            final byte[] buffer = new byte[110592];
            int offset = 0;
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIsData.TypeIVIIsDataPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIsData.TypeIVIIsDataPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIsData.TypeIVIIsDataPart3.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIsData.TypeIVIIsDataPart4.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIsData.TypeIVIIsDataPart5.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(TypeIVIIsData.TypeIVIIsDataPart6.encodedData, buffer, offset);

            // init_typeIV_IIs returns a six-dimensional array, which message_to_typeIV_IIs fills
            // from the decoded buffer.
            typeIVIITables = WbAesUtils.init_typeIV_IIs();
            SerializationR.message_to_typeIV_IIs(buffer, typeIVIITables);
        }
        return typeIVIITables;
    }

    /**
     * Loads the Type III WB tables.
     *
     * @return The WB tables.
     */
    public static byte[][][][][] loadTypeIIITables() {
        // Mirrors loadTypeIITables step for step, but reads the eight TypeIIIsData parts instead.
        if (typeIIITables == null) {
            final byte[] buffer = new byte[147456];
            int offset = 0;
            offset += UtilitiesSDK.hexaToBytes(TypeIIIsData.TypeIIIsDataPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIIsData.TypeIIIsDataPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIIsData.TypeIIIsDataPart3.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIIsData.TypeIIIsDataPart4.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIIsData.TypeIIIsDataPart5.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIIsData.TypeIIIsDataPart6.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIIIsData.TypeIIIsDataPart7.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(TypeIIIsData.TypeIIIsDataPart8.encodedData, buffer, offset);

            // The filled array is cached in typeIIITables, so the decoding and parsing work
            // happens only on the first call.
            typeIIITables = WbAesUtils.init_typeIIIs();
            SerializationR.message_to_typeIIIs(buffer, typeIIITables);
        }
        return typeIIITables;
    }

    /**
     * Loads the Type IV III WB tables.
     *
     * @return The WB tables.
     */
    public static byte[][][][][][] loadTypeIVIIITables() {
        // Mirrors loadTypeIVIITables, reading the six TypeIVIIIsData parts into a 110592-byte
        // buffer.
        if (typeIVIIITables == null) {
            final byte[] buffer = new byte[110592];
            int offset = 0;
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIIsData.TypeIVIIIsDataPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIIsData.TypeIVIIIsDataPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIIsData.TypeIVIIIsDataPart3.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIIsData.TypeIVIIIsDataPart4.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIIIsData.TypeIVIIIsDataPart5.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(TypeIVIIIsData.TypeIVIIIsDataPart6.encodedData, buffer, offset);

            // init_typeIV_IIIs returns the six-dimensional array that message_to_typeIV_IIIs fills
            // and this field caches.
            typeIVIIITables = WbAesUtils.init_typeIV_IIIs();
            SerializationR.message_to_typeIV_IIIs(buffer, typeIVIIITables);
        }
        return typeIVIIITables;
    }

    /**
     * Loads the Type IB WB tables.
     *
     * @return The WB tables.
     */
    public static byte[][][][] loadTypeIBTables() {
        // Uses the same four-part, 65536-byte layout as loadTypeIATables, with the TypeIBsData
        // parts as input.
        if (typeIBTables == null) {
            final byte[] buffer = new byte[65536];
            int offset = 0;
            offset += UtilitiesSDK.hexaToBytes(TypeIBsData.TypeIBsDataPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIBsData.TypeIBsDataPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIBsData.TypeIBsDataPart3.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(TypeIBsData.TypeIBsDataPart4.encodedData, buffer, offset);

            // init_typeIBs returns the four-dimensional array that message_to_typeIBs fills.
            typeIBTables = WbAesUtils.init_typeIBs();
            SerializationR.message_to_typeIBs(buffer, typeIBTables);
        }
        return typeIBTables;
    }

    /**
     * Loads the Type IV IB WB tables.
     *
     * @return The WB tables.
     */
    public static byte[][][][][] loadTypeIVIBTables() {
        // Uses the same four-part, 61440-byte layout as loadTypeIVIATables, reading the
        // TypeIVIBsData parts.
        if (typeIVIBTables == null) {
            final byte[] buffer = new byte[61440];
            int offset = 0;
            offset += UtilitiesSDK.hexaToBytes(TypeIVIBsData.TypeIVIBsDataPart1.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIBsData.TypeIVIBsDataPart2.encodedData, buffer, offset);
            offset += UtilitiesSDK.hexaToBytes(TypeIVIBsData.TypeIVIBsDataPart3.encodedData, buffer, offset);
            UtilitiesSDK.hexaToBytes(TypeIVIBsData.TypeIVIBsDataPart4.encodedData, buffer, offset);

            // The five-dimensional array from init_typeIV_IBs is filled by message_to_typeIV_IBs
            // and cached.
            typeIVIBTables = WbAesUtils.init_typeIV_IBs();
            SerializationR.message_to_typeIV_IBs(buffer, typeIVIBTables);
        }
        return typeIVIBTables;
    }

    /**
     * Loads the inverse output S-boxes.
     *
     * @return The inverse output S-boxes.
     */
    public static byte[][][][] loadTypeIBOutputSboxInv() {
        // Like loadTypeIAInputSbox, this reads one string that is not split into parts, so no
        // offset tracking is needed.
        if (typeIBOutputSboxInv == null) {
            final byte[] buffer = UtilitiesSDK.hexaToBytes(TypeIBOutputSboxInvData.encodedData);
            // The cached value is the array from init_typeIB_output_sbox_inv, so the parse step
            // has to write its result into that array.
            typeIBOutputSboxInv = WbAesUtils.init_typeIB_output_sbox_inv();

            SerializationR.message_to_typeIB_output_sbox_inv(buffer, typeIBOutputSboxInv);
        }
        return typeIBOutputSboxInv;
    }
}
