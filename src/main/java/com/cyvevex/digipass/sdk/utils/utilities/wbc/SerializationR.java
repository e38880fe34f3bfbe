/*
 * Turns a flat byte message into the nested white-box tables or a bit matrix. Every table method
 * hands the work to fill, which walks the nested arrays depth first. The matrix reader uses read
 * to build big-endian integers. Both share a cursor kept in a one-element array, and both pad
 * short input with zeros instead of throwing.
 */
package com.cyvevex.digipass.sdk.utils.utilities.wbc;

import com.cyvevex.digipass.sdk.utils.utilities.wbc.matrix.MzdMatrix;

/**
 * Reads the serialized white-box tables. A table is filled from the message bytes in row-major
 * order; bytes the message lacks leave zeros. A matrix is its row and column counts (four bytes
 * each, big-endian) followed by each row's words, eight bytes each, big-endian.
 */
public final class SerializationR {
    private SerializationR() {
    }

    public static MzdMatrix message_to_gf2matrix(byte[] message) {
        // The cursor is a one-element array so that read can advance it across calls.
        int[] at = {0};
        // Java evaluates arguments left to right, so the first four bytes are the row count and
        // the next four the column count.
        MzdMatrix matrix = new MzdMatrix((int) read(message, at, 4), (int) read(message, at, 4));
        for (long[] row : matrix.rows) {
            for (int word = 0; word < matrix.width; word++) {
                row[word] = read(message, at, 8);
            }
        }
        return matrix;
    }

    public static void message_to_typeIA_input_sbox(byte[] message, byte[][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIAs(byte[] message, byte[][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIV_IAs(byte[] message, byte[][][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIIs(byte[] message, byte[][][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIV_IIs(byte[] message, byte[][][][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIIIs(byte[] message, byte[][][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIV_IIIs(byte[] message, byte[][][][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIBs(byte[] message, byte[][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIV_IBs(byte[] message, byte[][][][][] table) {
        fill(message, table, new int[1]);
    }

    public static void message_to_typeIB_output_sbox_inv(byte[] message, byte[][][][] table) {
        fill(message, table, new int[1]);
    }

    /** Copies message bytes from at[0] on into the innermost arrays of table, in order. */
    private static void fill(byte[] message, Object table, int[] at) {
        if (table instanceof byte[]) {
            byte[] cells = (byte[]) table;
            // Copies only what the message still holds; once the cursor is past the end, count is
            // zero or negative and the cells keep their zeros.
            int count = Math.min(cells.length, message.length - at[0]);
            if (count > 0) {
                System.arraycopy(message, at[0], cells, 0, count);
            }
            // Advances by the whole array length, so after a short copy the cursor lies past the
            // end and every later array gets count <= 0.
            at[0] += cells.length;
        } else {
            for (Object inner : (Object[]) table) {
                fill(message, inner, at);
            }
        }
    }

    private static long read(byte[] message, int[] at, int size) {
        long value = 0;
        for (int i = 0; i < size; i++, at[0]++) {
            // Shifts in one byte at a time, most significant first; &255 keeps negative Java bytes
            // from sign-extending. E.g. bytes 00 00 01 02 give 258, and each byte past the end
            // counts as zero.
            value = value << 8 | (at[0] < message.length ? message[at[0]] & 255 : 0);
        }
        return value;
    }
}
