/*
 * Holds the two mutable collections an encoder consults, a set of refused bytes and a
 * byte-to-string map, both empty when created. Subclasses fill the set by calling disallow in
 * their constructors.
 */
package com.cyvevex.message.client.obfuscated;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The bytes an encoder refuses and the bytes it writes for table characters. decode maps a
 * substitution byte back to its character, so a table must keep substitutions one-to-one. A
 * table with nothing added refuses nothing.
 */
class CharTable {
    private final Set<Byte> disallowedBytes = new HashSet<Byte>();
    private final Map<Byte, String> substitutions = new HashMap<Byte, String>();

    /**
     * Refuses every byte from first to last, both included.
     */
    final CharTable disallow(int first, int last) {
        // The loop runs over ints, so 0x80-0x9F is stored as the bytes -128 to -97; if last is
        // below first, nothing is added.
        for (int b = first; b <= last; b++) {
            disallowedBytes.add((byte) b);
        }
        return this;
    }

    Set<Byte> getDisallowedBytes() {
        return disallowedBytes;
    }

    Map<Byte, String> getSubstitutions() {
        return substitutions;
    }

    /**
     * One-way substitutions would not round-trip through decode, so there are none.
     */
    Map<Byte, String> getEncodeSubstitutions() {
        return null;
    }
}
