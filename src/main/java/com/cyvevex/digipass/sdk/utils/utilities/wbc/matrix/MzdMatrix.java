/*
 * Stores a bit matrix over GF(2) as rows of 64-bit words, with column j at bit (j + offset) % 64
 * of word (j + offset) / 64, and reads, writes, clears and xors bits through that layout.
 * mul_array_by_matrix packs bytes into a one-column vector, multiplies through mzd_mul_naive and
 * _mzd_mul_va, and unpacks the product byte by byte.
 */
package com.cyvevex.digipass.sdk.utils.utilities.wbc.matrix;

import velp.StringLookup;

public class MzdMatrix {
    // bits per word
    private static final int RADIX = 64;
    public static final int mzd_paddingwidth = 0;
    public static final byte mzd_flag_nonzero_excess = 0;
    public static final byte mzd_flag_nonzero_offset = 0;
    public static final byte mzd_flag_windowed_zeroexcess = 0;
    public static final byte mzd_flag_windowed_zerooffset = 0;
    public static final byte mzd_flag_windowed_ownsblocks = 0;
    public static final byte mzd_flag_multiple_blocks = 0;
    public byte blockrows_log;
    public int nrows;
    public int ncols;
    public int width;
    public int rowstride;
    public long high_bitmask;
    public long low_bitmask;
    public byte flags;
    public short offset;
    public int offset_vector;
    public int row_offset;
    public long[][] rows;

    // static initialization hook
    static {
        StringLookup.init(MzdMatrix.class, 224);
    }

    public MzdMatrix(int rows, int cols) {
        this.nrows = rows;
        this.ncols = cols;
        // Words per row are rounded up, so 130 columns give 3. Odd widths of three or more get one
        // padding word in the stride.
        this.width = ((ncols + RADIX - 1) / RADIX);
        if ((this.width < 3) || ((this.width & 0x1) == 0)) {
            this.rowstride = this.width;
        } else {
            this.rowstride = (this.width + 1);
        }
        if (this.width == 1) {
            this.high_bitmask = BitMasks.shiftedLowMask(this.ncols, 0);
            this.low_bitmask = BitMasks.shiftedLowMask(this.ncols, 0);
        } else {
            // Covers the bits used in the last word, e.g. 130 % 64 = 2 gives 0x3, while a multiple
            // of 64 gives all ones.
            this.high_bitmask = BitMasks.lowMask(this.ncols % RADIX);
            this.low_bitmask = BitMasks.allOnes();
        }
        if (this.high_bitmask != BitMasks.allOnes()) {
            this.flags = 2;
        } else {
            this.flags = 0;
        }
        this.offset = 0;
        this.offset_vector = 0;
        this.row_offset = 0;
        this.rows = new long[nrows][ncols];
    }

    /**
     * For each set bit C[i][j], word 0 of B's row j, masked to this matrix's column count, is
     * xored into word 0 of row i. A positive cutoff zeroes this first; otherwise the product adds
     * onto the existing bits.
     */
    public void _mzd_mul_va(final MzdMatrix C, final MzdMatrix B, int cutoff) {
        if (cutoff > 0) {
            mzd_set_ui(0);
        }
        for (int i = 0; i < C.nrows; ++i) {
            for (int j = 0; j < C.ncols; ++j) {
                if (C.mzd_read_bit(i, j) > 0) {
                    this.rows[i][0] ^= B.rows[j][0] & BitMasks.lowMask(this.ncols % RADIX);

                }
            }
        }
    }

    public void byte2vector_offset(byte B, int row) {
        scalar2matrix_offset(B, 8, row, 0);
    }

    /**
     * The first bit read becomes the highest. If the matrix ends early, e.g. 3 bits for a count of
     * 8, they fill bits 7 to 5 and the rest stay 0.
     */
    public int matrix2scalar_offset(int count, int row, int column) {
        int result = 0;
        for (int i = row; i < nrows; i++) {
            for (int j = column; j < ncols; j++) {
                if (count <= 0) {
                    break;
                }
                count--;
                result |= ((mzd_read_bit(i, j) & 0x01) << count);
            }
            if (count <= 0) {
                break;
            }
        }
        return result;
    }

    public byte[] mul_array_by_matrix(byte[] vector_array) {
        // One byte per 8 rows, e.g. 128 rows use 16 bytes. Column j of this reads vector row j, so
        // columns must not outnumber rows.
        int array_length = nrows / 8;
        MzdMatrix vector = new MzdMatrix(nrows, 1);
        for (int i = 0; i < array_length; ++i) {
            vector.byte2vector_offset(vector_array[i], i * 8);
        }
        MzdMatrix result = new MzdMatrix(this.nrows, vector.ncols);
        result.mzd_mul_naive(this, vector);
        byte[] array = new byte[array_length];
        for (int i = 0; i < array_length; ++i) {
            array[i] = result.vector2byte_offset(i * 8);
        }
        return array;
    }

    public byte[] mul_array_by_matrix_128x128(byte[] vector_array) {
        return mul_array_by_matrix(vector_array);
    }

    /**
     * A run crossing a word edge continues in the next word: start bit 60 with n 8 clears bits 60
     * to 63, then the mask shifted right by 4 clears bits 0 to 3 there.
     */
    public void mzd_clear_bits(int row, int colstart, int n) {
        int startcol = (colstart + offset) % RADIX;
        long mask = BitMasks.lowMask(n);
        this.rows[row][ ((colstart + offset) / RADIX)] &= ~(mask << startcol);
        if (n > RADIX - startcol) {
            mask >>>= RADIX - startcol;
            this.rows[row][ ((colstart + offset) / RADIX) + 1] &= ~mask;

        }
    }

    public int mzd_is_windowed() {
        return flags & 5;
    }

    public void mzd_mul_naive(final MzdMatrix complete, final MzdMatrix A) {
        _mzd_mul_va(complete, A, 1);
    }

    public int mzd_read_bit(int row, int col) {
        return BitMasks.bitAt(rows[row][(col + offset) / RADIX],
                (col + offset) % RADIX);
    }

    /**
     * Returns n bits in the low bits, with the first column lowest. Start 4 and n 8 shifts left by
     * 52, then right by 56. Start 60 and n 8 puts the next word's low 4 bits on top before the
     * shift.
     */
    public long mzd_read_bits(int row, int col, int n) {
        int startcol = (col + offset) % RADIX;
        int endpos = startcol + n;
        long temp;

        if (endpos - RADIX <= 0) {
            temp = rows[row][((col + offset) / RADIX)] << -(endpos - RADIX);
        } else {
            temp = (rows[row][((col + offset) / RADIX) + 1] << ((RADIX - (endpos - RADIX)) % RADIX))
                    | (rows[row][((col + offset) / RADIX)] >>> (endpos - RADIX));
        }
        return temp >>> ((RADIX - n) % RADIX);
    }

    public void mzd_set_ui(final int value) {
        // bits to clear in the first word
        long removemask = BitMasks.leadingOnes(RADIX - offset);

        // bits to clear in the last word
        long removemask2 = BitMasks.lowMask((ncols + offset) % RADIX);

        // A single-word row is cleared bit by bit, so bits past ncols keep their values.
        if (width == 1) {
            for (int i = 0; i < nrows; i++) {
                for (int k = 0; k < ncols; k++) {
                    mzd_write_bit(i, k, 0);
                }
            }
        } else {
            for (int i = 0; i < nrows; i++) {
                rows[i][0] = rows[i][0] & (~removemask);
                for (int j = 1; j < width - 1; j++) {
                    rows[i][j] = 0;
                }
                // Only bits below (ncols + offset) % 64 are cleared, e.g. 130 columns clear bits 0
                // and 1. A remainder of 0 clears the whole word.
                rows[i][width - 1] = rows[i][width - 1] & (~removemask2);
            }
        }
    }

    public void mzd_write_bit(int row, int col, int value) {
        long mask;
        long bm = BitMasks.toLong(value);
        mask = BitMasks.one() << (col + offset) % RADIX;
        // Negating 0 or 1 gives 0 or all ones, so bm keeps just the target bit or nothing before
        // it is ored into the cleared position.
        bm = -bm;
        bm &= mask;
        rows[row][((offset + col) / RADIX)] = (rows[row][((offset + col) / RADIX)] & (~(BitMasks
                .one() << ((offset + col) % RADIX)))) | bm;
    }

    /**
     * values must hold only its low n bits. With start 62 and n 4, bits 0 and 1 go to 62 and 63,
     * and bits 2 and 3 go to the next word.
     */
    public void mzd_xor_bits(int row, int col, int n, long values) {
        int startcol = (col + offset) % RADIX;

        rows[row][((col + offset) / RADIX)] ^= (values << startcol);
        if (n > RADIX - startcol) {
            rows[row][((col + offset) / RADIX) + 1] ^= values >>> (RADIX - startcol);
        }
    }

    /**
     * Writes the low count bits of B, most significant first, row-major from (row, column). If the
     * matrix ends early, the low bits are dropped.
     */
    public void scalar2matrix_offset(int B, int count, int row, int column) {
        for (int i = row; i < nrows; i++) {
            for (int j = column; j < ncols; j++) {
                if (count <= 0) {
                    break;
                }
                count--;
                mzd_write_bit(i, j, (B >>> count) & 0x01);
            }
            if (count <= 0) {
                break;
            }
        }
    }

    public byte vector2byte_offset(int row) {
        return (byte) matrix2scalar_offset(8, row, 0);
    }
}
