package com.cyvevex.message.client.obfuscated;

import java.nio.charset.StandardCharsets;

/**
 * Codec 1: UTF-8. decode reads each escape as one byte, so only characters that UTF-8 writes as
 * one byte (ASCII) are accepted; bytes 0x80-0xFF are refused as well as the default ones.
 */
final class Utf8Encoder extends ReservedCharEncoder {
    Utf8Encoder() {
        super(new DefaultCharTable().disallow(0x80, 0xFF), StandardCharsets.UTF_8.name());
    }
}
