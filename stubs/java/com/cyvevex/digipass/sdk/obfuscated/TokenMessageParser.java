package com.cyvevex.digipass.sdk.obfuscated;

import results.LookupResult;

/**
 * Stand-in for the token engine's message parse (outside code that can't be had):
 * SecureChannelResponseParser does the work.
 */
public final class TokenMessageParser {
    private TokenMessageParser() {
    }

    public static LookupResult parse(String message) {
        return SecureChannelResponseParser.parseMessage(message);
    }
}
