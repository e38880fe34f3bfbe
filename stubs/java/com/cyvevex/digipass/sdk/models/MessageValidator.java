package com.cyvevex.digipass.sdk.models;

/**
 * Stand-in for the token engine's message check (outside code that can't be had): SecureChannelCrypto.applyTlvTemplate
 * reads data[1..3] after this call, so shorter data is refused here with -4003, its code for a
 * malformed message.
 */
public final class MessageValidator {
    private MessageValidator() {
    }

    public static void validate(byte[] data) throws SdkException {
        if (data == null || data.length < 4) {
            throw new SdkException(-4003);
        }
    }
}
