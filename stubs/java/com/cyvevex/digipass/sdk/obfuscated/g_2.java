package com.cyvevex.digipass.sdk.obfuscated;

import results.LookupResult;

/**
 * Stand-in for the token engine's message parse (outside code that can't be had): the first
 * commit's SecureChannelResponseParser does the work.
 */
public final class g_2 {
    private g_2() {
    }

    public static LookupResult a(String message) {
        return SecureChannelResponseParser.parseMessage(message);
    }
}
