package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.KeyContext;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

/**
 * Stand-in for the token engine's key derivation (outside code that can't be had), with the two
 * members SecureChannelCrypto.deriveKeyBlock calls: the context's key material as hex, and a
 * SHA-256 over material, key block and IV, cut to an AES key of 16 bytes.
 */
final class KeyDerivation {
    private KeyDerivation() {
    }

    static String getKeyMaterial(KeyContext seed) {
        return UtilitiesSDK.bytesToHexa(TokenChannel.concat(seed.keys.wrappedEncryptionKey, seed.keys.wrappedDecryptionKey));
    }

    static byte[] deriveKey(byte[] material, KeyContext seed, String iv, String keyBlockHex) {
        byte[] ivBytes = iv == null ? null : iv.getBytes();
        return TokenChannel.digest(material, UtilitiesSDK.hexaToBytes(keyBlockHex), ivBytes);
    }
}
