/*
 * Keeps a fixed table of five reserved-character encoders keyed 0 to 4, plus a shared, replaceable
 * list of the keys currently in use, which starts as 0 to 3. setIndexes checks four slots and
 * swaps in a new active list. getEncoder, getIndex and getDefaultIndex all read whatever list is
 * active at that moment.
 */
package com.cyvevex.message.client.obfuscated;

import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public final class EncoderRegistry {
    private static final int lastIndex;
    private static final SortedMap<Integer, ReservedCharEncoder> encoders;
    static {
        // Instantiate static members
        final SortedMap<Integer, ReservedCharEncoder> enc = new TreeMap<Integer, ReservedCharEncoder>();
        enc.put(Integer
                .valueOf(0), new PlainEncoder());
        enc.put(Integer.valueOf(1),
                new Utf8Encoder());
        enc.put(Integer.valueOf(2),
                new BaseEncoder());
        enc.put(Integer.valueOf(3),
                new SimpleEncoder());
        enc.put(Integer.valueOf(4),
                new LatinEncoder());
        encoders = enc;
        // With five entries this is 4, the highest key setIndexes accepts.
        lastIndex = encoders.size() - 1;
    }

    /**
     * A list containing the indexes of the encoders currently in use.
     */
    private static List<Integer> activeIndexes = Arrays.asList(new Integer[] {
            Integer.valueOf(0),
            Integer.valueOf(1),
            Integer.valueOf(2),
            Integer.valueOf(3) });

    /**
     * setIndexes never stores an empty list, so the first element always exists.
     */
    public static int getDefaultIndex() {
        return activeIndexes.get(0).intValue();
    }

    public static ReservedCharEncoder getEncoder(final int index)
            throws SecureMessagingSDKException {
        // A registered encoder is refused unless its key is active, so key 4 fails until
        // setIndexes includes it.
        if (!activeIndexes.contains(index)) {
            throw new SecureMessagingSDKException(-4820);
        }
        return encoders.get(index);
    }

    /**
     * The scan runs from the last slot back: (2, 0, -1, -1) passes and becomes [2, 0]; (1, -1, 3,
     * -1) fails because a -1 comes before a used slot; all -1 fails with -4867. Repeated keys are
     * not rejected.
     */
    public static void setIndexes(final int index0, final int index1,
            final int index2, final int index3)
            throws SecureMessagingSDKException {
        final int[] rawIndexes = new int[] { index0, index1, index2, index3 };
        boolean valueFound = false;
        // Empty slots (-1) may only appear after the last used slot.
        for (int i = rawIndexes.length - 1; i >= 0; i--) {
            final int current = rawIndexes[i];
            final boolean isEmptyValue = (current == -1);
            if (valueFound && isEmptyValue) {
                throw new SecureMessagingSDKException(-4866);
            }
            else if (isOutOfRange(current, -1, lastIndex)) {
                throw new SecureMessagingSDKException(-4820);
            }
            else if (!isEmptyValue) {
                valueFound = true;
            }
        }
        if (!valueFound) {
            throw new SecureMessagingSDKException(-4867);
        }
        // Validation has already proved that no used slot follows a -1, so stopping at the first
        // -1 keeps every used slot.
        final List<Integer> indexes = new LinkedList<Integer>();
        for (final Integer index : rawIndexes) {
            if (index.intValue() == -1) {
                break;
            }
            indexes.add(index);
        }
        activeIndexes = indexes;
    }

    private static boolean isOutOfRange(final int number, final int min,
            final int max) {
        return ((number < min) || (number > max));
    }

    /**
     * Maps a position in the active list to its key, so positions run from 0 to size minus 1.
     */
    public static int getIndex(final int position)
            throws SecureMessagingSDKException {
        if (isOutOfRange(position, 0, activeIndexes.size() - 1)) {
            throw new SecureMessagingSDKException(-4820);
        }
        return activeIndexes.get(position).intValue();
    }
}
