package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.SdkException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;

import java.nio.ByteBuffer;
import java.util.Locale;

import results.DigestResult;
import results.RecordResult;

/**
 * Stand-in for the token engine's OTP part (outside code that can't be had), with the members
 * CryptoFacade calls. The OTP is 8 digits, the dynamic truncation of
 * HMAC-SHA256(key = S, [serial][window, 8 bytes][mode][data]), window = (now in seconds + the
 * server time shift) / 30. S comes from the state bytes, opened with the PIN (PinProtection), so the same
 * token data under another PIN or device gives the same OTP: the server checks it with its own
 * credential of the token.
 */
public final class OtpGenerator {
    static final int WINDOW_SECONDS = 30;

    private OtpGenerator() {
    }

    /**
     * With algorithmGiven the callers pass (algorithm, fingerprint) in first/second, otherwise
     * (fingerprint, null). Challenge, tags and flags, where given, are the data.
     */
    public static DigestResult generateOtp(byte[] key, byte[] auth, long shift, int mode, byte[] pin, int pinLength,
                                           byte[] pinBytes, boolean pinBytesGiven, String challenge,
                                           boolean challengeGiven, String[] tags, boolean tagsGiven, String first,
                                           String second, boolean algorithmGiven, byte flags, boolean flagsGiven) {
        String fingerprint = algorithmGiven ? second : first;
        byte[] data = TokenChannel.concat(challengeGiven ? TokenChannel.bytes(challenge) : null,
                tagsGiven && tags != null ? TokenChannel.bytes(String.join("\n", tags)) : null,
                flagsGiven ? new byte[] {flags} : null);
        return sign(key, auth, pinBytesGiven ? pinBytes : TokenChannel.copy(pin, pinLength), fingerprint, shift, mode, data);
    }

    /** The same OTP as a record. */
    public static RecordResult generateOtpRecord(byte[] key, byte[] auth, long shift, int mode, byte[] pin,
                                                 int pinLength, byte[] pinBytes, boolean pinBytesGiven,
                                                 String algorithm, String fingerprint) {
        DigestResult r = generateOtp(key, auth, shift, mode, pin, pinLength, pinBytes, pinBytesGiven, null, false,
                null, false, algorithm, fingerprint, true, (byte) 0, false);
        return new RecordResult(r.getStatus(), r.getSignedData(), r.getStateBytes());
    }

    static DigestResult sign(byte[] key, byte[] auth, byte[] pin, String fingerprint, long shift, int mode,
                             byte[] data) {
        String serial;
        try {
            serial = TokenChannel.serialOf(key);
        } catch (SdkException e) {
            return new DigestResult(e.getErrorCode(), null, auth);
        }
        PinProtection.Unlocked u = PinProtection.unlock(auth, pin, fingerprint);
        if (u.status != 0) {
            return new DigestResult(u.status, null, u.state);
        }
        long window = Math.floorDiv(System.currentTimeMillis() / 1000 + shift, WINDOW_SECONDS);
        byte[] input = TokenChannel.concat(TokenChannel.bytes(serial), ByteBuffer.allocate(9).putLong(window).put((byte) mode).array(), data);
        UtilitiesSDKCryptoResponse r = UtilitiesSDK.hmac((byte) 3, input, u.secret);
        if (r.getReturnCode() != 0) {
            return new DigestResult(TokenChannel.ERROR_OTHER, null, u.state);
        }
        byte[] m = r.getOutputData();
        int o = m[m.length - 1] & 0x0f;
        int code = ((m[o] & 0x7f) << 24 | (m[o + 1] & 0xff) << 16 | (m[o + 2] & 0xff) << 8 | (m[o + 3] & 0xff)) % 100000000;
        return new DigestResult(0, String.format(Locale.ROOT, "%08d", code), u.state);
    }
}
