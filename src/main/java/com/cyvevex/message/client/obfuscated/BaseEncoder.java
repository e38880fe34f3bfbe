/*
 * Passes a plain CharTable, whose refused set stays empty, to ReservedCharEncoder.
 */
package com.cyvevex.message.client.obfuscated;

/**
 * Codec 2: the default charset with a table that refuses no byte.
 */
final class BaseEncoder extends ReservedCharEncoder {
    BaseEncoder() {
        super(new CharTable());
    }
}
