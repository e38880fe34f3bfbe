package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.ChannelMessage;
import com.cyvevex.digipass.sdk.models.ModelData;
import com.cyvevex.digipass.sdk.models.SdkException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import results.CredentialResult;
import results.DigestResult;
import results.KeyHandle;
import results.SessionResult;
import results.TokenSession;

/**
 * Stand-in for the token engine's secure-channel part (outside code that can't be had): the
 * members CryptoFacade calls, and the key-bytes layout that the other engine classes share.
 * <p>
 * Key bytes: [serial length][serial, ASCII][transport key T, 16 bytes, AES-CTR encrypted under
 * H(fingerprint, serial) with a zero IV]. T encrypts and authenticates the token's secure-channel
 * messages (SecureChannelCrypto.cryptBody and computeMac) and its processed push token.
 * H(...) is the first 16 bytes of SHA-256 over the parts joined. An activation session (createActivationSession)
 * has the same layout, with T = H(label, activation message body bytes, serial); the server's
 * answer (deriveTokenCredential) carries, under that key, the token data: the 32-byte secret S
 * and then T. (SecurityService passes AuthSessionState's label, id 1052, and the PIN to protect
 * the token as deriveTokenCredential's pin.)
 */
public final class TokenChannel {
    static final int ERROR_INPUT = -4003;
    static final int ERROR_OTHER = -4999;
    private static final byte[] ZERO_IV = new byte[16];

    private TokenChannel() {
    }

    /** The session of an activation message: key bytes as above, state [kind][clock]. */
    public static TokenSession createActivationSession(ChannelMessage message, String label, String fingerprint,
                                                       byte kind, long clock) {
        try {
            if (message == null || message.serialNumber == null || message.body == null) {
                throw new SdkException(ERROR_INPUT);
            }
            byte[] sessionKey = digest(bytes(label), UtilitiesSDK.hexaToBytes(message.body), bytes(message.serialNumber));
            byte[] state = ByteBuffer.allocate(9).put(kind).putLong(clock).array();
            return new TokenSession(0, keyBytes(message.serialNumber, sessionKey, fingerprint), state);
        } catch (SdkException | IllegalArgumentException e) {
            return new TokenSession(code(e), null, null);
        }
    }

    /** The token credential from a session and the server's message carrying the token data. */
    public static CredentialResult deriveTokenCredential(byte[] key, byte[] auth, ChannelMessage message, byte[] pin,
                                                         int pinLength, byte[] pinBytes, boolean pinBytesGiven,
                                                         String fingerprint) {
        try {
            String serial = serialOf(key);
            if (message == null || !serial.equals(message.serialNumber)) {
                throw new SdkException(ERROR_INPUT);
            }
            byte[] tokenData = UtilitiesSDK.hexaToBytes(open(message, transportKey(key, fingerprint)));
            return PinProtection.credential(serial, tokenData, pinBytesGiven ? pinBytes : copy(pin, pinLength), fingerprint);
        } catch (SdkException | IllegalArgumentException e) {
            return new CredentialResult(code(e), null, null);
        }
    }

    /** The PIN-protected, time-based signature of a secure-channel message (its raw data). */
    public static DigestResult signMessage(byte[] key, byte[] auth, ChannelMessage message, byte[] pin, int pinLength,
                                           byte[] pinBytes, boolean pinBytesGiven, long shift, int mode,
                                           String fingerprint, byte flags, boolean flagsGiven) {
        if (message == null || (message.rawData == null && message.body == null)) {
            return new DigestResult(ERROR_INPUT, null, auth);
        }
        String signed = message.rawData != null ? message.rawData : message.body;
        byte[] data = concat(digest(UtilitiesSDK.hexaToBytes(signed)), flagsGiven ? new byte[] {flags} : null);
        return OtpGenerator.sign(key, auth, pinBytesGiven ? pinBytes : copy(pin, pinLength), fingerprint, shift, mode, data);
    }

    /** The content (hex) of a secure-channel message for this token, once its tag checks. */
    public static SessionResult openMessage(byte[] key, byte[] auth, ChannelMessage message, String fingerprint) {
        try {
            if (message == null || !serialOf(key).equals(message.serialNumber)) {
                throw new SdkException(ERROR_INPUT);
            }
            return new SessionResult(0, open(message, transportKey(key, fingerprint)));
        } catch (SdkException | IllegalArgumentException e) {
            return new SessionResult(code(e), null);
        }
    }

    /** A hex value (the push token) encrypted under T, AES-CTR with the IV [kind, 0...]. */
    public static KeyHandle encryptValue(byte[] key, byte[] auth, String valueHex, byte kind, String fingerprint) {
        try {
            byte[] value = valueHex == null ? null : UtilitiesSDK.hexaToBytes(valueHex);
            if (value == null || value.length == 0) {
                throw new SdkException(ERROR_INPUT);
            }
            byte[] iv = new byte[16];
            iv[0] = kind;
            ModelData data = new ModelData();
            data.value = UtilitiesSDK.bytesToHexa(cipher(true, transportKey(key, fingerprint), iv, value));
            return new KeyHandle(0, data);
        } catch (SdkException | IllegalArgumentException e) {
            return new KeyHandle(code(e), null);
        }
    }

    /** Checks the tag (SecureChannelCrypto: none for protection type 0) and decrypts the body. */
    private static String open(ChannelMessage message, byte[] transportKey) throws SdkException {
        SecureChannelCrypto.verifyAuthenticationTag(message, transportKey);
        try {
            return SecureChannelCrypto.cryptBody(false, message, transportKey);
        } catch (Exception e) {
            throw new SdkException(ERROR_OTHER);
        }
    }

    /** An engine code for a failure: its own, or -4003 for input that is not hex. */
    static int code(Exception e) {
        return e instanceof SdkException ? ((SdkException) e).getErrorCode() : ERROR_INPUT;
    }

    static byte[] keyBytes(String serial, byte[] transportKey, String fingerprint) throws SdkException {
        byte[] s = bytes(serial);
        return concat(new byte[] {(byte) s.length}, s, cipher(true, digest(bytes(fingerprint), s), ZERO_IV, transportKey));
    }

    static String serialOf(byte[] key) throws SdkException {
        if (key == null || key.length < 17 || key.length != 1 + (key[0] & 0xff) + 16) {
            throw new SdkException(ERROR_INPUT);
        }
        return new String(key, 1, key[0] & 0xff, StandardCharsets.US_ASCII);
    }

    static byte[] transportKey(byte[] key, String fingerprint) throws SdkException {
        byte[] serial = bytes(serialOf(key));
        return cipher(false, digest(bytes(fingerprint), serial), ZERO_IV, Arrays.copyOfRange(key, key.length - 16, key.length));
    }

    /** AES-CTR through UtilitiesSDK (mechanism 3, mode 4). */
    static byte[] cipher(boolean encrypt, byte[] key, byte[] iv, byte[] data) throws SdkException {
        UtilitiesSDKCryptoResponse r = encrypt ? UtilitiesSDK.encrypt((byte) 3, (byte) 4, key, iv, data)
                : UtilitiesSDK.decrypt((byte) 3, (byte) 4, key, iv, data);
        if (r.getReturnCode() != 0) {
            throw new SdkException(ERROR_OTHER);
        }
        return r.getOutputData();
    }

    /** H(parts): the first 16 bytes of SHA-256 (UtilitiesSDK hash 3) over the parts joined. */
    static byte[] digest(byte[]... parts) {
        return Arrays.copyOf(UtilitiesSDK.hash((byte) 3, concat(parts)).getOutputData(), 16);
    }

    static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p == null ? 0 : p.length;
        }
        ByteBuffer b = ByteBuffer.allocate(n);
        for (byte[] p : parts) {
            if (p != null) {
                b.put(p);
            }
        }
        return b.array();
    }

    static byte[] bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] copy(byte[] data, int length) {
        return data == null ? null : Arrays.copyOf(data, length);
    }
}
