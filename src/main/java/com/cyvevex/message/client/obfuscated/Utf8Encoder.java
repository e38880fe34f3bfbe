/*
 * Passes the default table together with the charset name "UTF-8", taken from StandardCharsets, to
 * ReservedCharEncoder.
 */
package com.cyvevex.message.client.obfuscated;

import java.nio.charset.StandardCharsets;

/**
 * Codec 1: UTF-8; a character that UTF-8 writes as several bytes is escaped byte by byte.
 */
final class Utf8Encoder extends ReservedCharEncoder {
    Utf8Encoder() {
        super(new DefaultCharTable(), StandardCharsets.UTF_8.name());
    }
}
