/*
 * Extends the default table with one more disallow, so 65 bytes are refused: the 33 default bytes
 * plus 32.
 */
package com.cyvevex.message.client.obfuscated;

/**
 * Codec 4: printable Latin-1 only; the C1 control bytes 0x80-0x9F are refused as well as the
 * default ones.
 */
final class LatinEncoder extends ReservedCharEncoder {
    LatinEncoder() {
        super(new DefaultCharTable().disallow(0x80, 0x9F));
    }
}
