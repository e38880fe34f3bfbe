/*
 * Chains disallow in its constructor, refusing 33 bytes: 0x00 to 0x1F and 0x7F.
 */
package com.cyvevex.message.client.obfuscated;

/**
 * The default table: the control bytes 0x00-0x1F and 0x7F are refused.
 */
final class DefaultCharTable extends CharTable {
    DefaultCharTable() {
        disallow(0x00, 0x1F).disallow(0x7F, 0x7F);
    }
}
