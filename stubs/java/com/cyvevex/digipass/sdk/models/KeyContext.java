package com.cyvevex.digipass.sdk.models;

/**
 * Stand-in for the token engine's key context (outside code that can't be had): the two wrapped session keys that
 * SecureChannelCrypto unwraps.
 */
public class KeyContext {
    public Keys keys = new Keys();

    public static class Keys {
        public byte[] wrappedEncryptionKey;
        public byte[] wrappedDecryptionKey;
    }
}
