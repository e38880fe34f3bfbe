/*
 * Static helpers that build 64-bit masks by shifting an all-ones word by a bit count, and read
 * single bits, for the bit-packed rows of MzdMatrix.
 */
package com.cyvevex.digipass.sdk.utils.utilities.wbc.matrix;

public class BitMasks {

    public static int asInt(long something) {
        return (int) something;
    }

    public static int bitAt(long value, int offset) {
        return asInt((value >>> offset) & one());
    }

    public static long leadingOnes(int bitsFromLeftToSet) {
        return allOnes() << (64 - bitsFromLeftToSet);
    }

    public static long lowMask(final int bitsFromRightToSet) {
        // A count of 5 leaves 0x1F, and a count of 0 shifts by 0 and gives all ones.
        return allOnes() >>> ((64 - bitsFromRightToSet) % 64);
    }

    public static long one() {
        return 1L;
    }

    public static long shiftedLowMask(int bitsFromRightToSet,
            int shiftToTheLeftBy) {
        return lowMask(bitsFromRightToSet) << shiftToTheLeftBy;
    }

    public static long toLong(int smallInt) {
        return smallInt;
    }

    public static long allOnes() {
        return -1L;
    }
}
