/*
 * Passes a fresh DefaultCharTable to ReservedCharEncoder and gives no charset argument.
 */
package com.cyvevex.message.client.obfuscated;

/**
 * Codec 0, the default: the default table with the default charset.
 */
final class PlainEncoder extends ReservedCharEncoder {
    PlainEncoder() {
        super(new DefaultCharTable());
    }
}
