package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.SdkException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

import results.CredentialResult;

/**
 * Stand-in for the token engine's activation from given data (outside code that can't be had),
 * with the members CryptoFacade calls: a credential for serial label from the token data kdf
 * (hex of S and T, as TokenChannel lays them out) under a PIN and the fingerprint. The PIN is keyBytes
 * when keyGiven, else the salt bytes, else the password's chars. The server side makes its own
 * credential of a token this way.
 */
public final class TokenActivation {
    private TokenActivation() {
    }

    public static CredentialResult deriveCredential(String label, String kdf, String fingerprint, String l,
                                                    CharSequence password, byte[] salt, int saltLength,
                                                    byte[] keyBytes, boolean keyGiven, boolean flag,
                                                    String keyContext, byte[] parameters) {
        return credential(label, kdf, fingerprint, password, salt, saltLength, keyBytes, keyGiven);
    }

    public static CredentialResult deriveCredential(String label, String kdf, CharSequence password,
                                                    String fingerprint, byte[] salt, int saltLength,
                                                    byte[] keyBytes, boolean keyGiven, boolean flag,
                                                    String keyContext, byte[] parameters) {
        return credential(label, kdf, fingerprint, password, salt, saltLength, keyBytes, keyGiven);
    }

    private static CredentialResult credential(String serial, String tokenDataHex, String fingerprint,
                                               CharSequence password, byte[] salt, int saltLength,
                                               byte[] keyBytes, boolean keyGiven) {
        byte[] pin = keyGiven ? keyBytes : salt != null ? TokenChannel.copy(salt, saltLength)
                : password == null ? null : TokenChannel.bytes(password.toString());
        try {
            if (serial == null || tokenDataHex == null) {
                throw new SdkException(TokenChannel.ERROR_INPUT);
            }
            return PinProtection.credential(serial, UtilitiesSDK.hexaToBytes(tokenDataHex), pin, fingerprint);
        } catch (SdkException | IllegalArgumentException e) {
            return new CredentialResult(TokenChannel.code(e), null, null);
        }
    }
}
