package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.SdkException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

import java.security.MessageDigest;
import java.util.Arrays;

import result.PinChangeResult;
import results.CredentialResult;

/**
 * Stand-in for the token engine's PIN part (outside code that can't be had): the PIN check and
 * change that CryptoFacade calls, and the PIN-protected state bytes the other engine classes
 * unlock.
 * <p>
 * State bytes: [1][failures][salt, 16][check, 8][secret S, 32, AES-CTR encrypted]. With
 * K = H(salt, PIN, 0, fingerprint) (see TokenChannel), check = HMAC-SHA256(salt, K) cut to 8 bytes, and
 * S is encrypted under K with the salt as IV. A wrong PIN counts a failure (-4029); the third
 * failure in a row locks the state (-4030 from then on, whatever the PIN); a right PIN clears
 * the count. Every call returns the state bytes to store.
 */
public final class PinProtection {
    static final int WEAK_PIN = -4028, WRONG_PIN = -4029, LOCKED = -4030;
    static final int MAX_FAILURES = 3;
    private static final int SALT = 16, CHECK = 8, SECRET = 32, LENGTH = 2 + SALT + CHECK + SECRET;

    private PinProtection() {
    }

    /** PIN check. */
    public static PinChangeResult checkPin(byte[] key, byte[] auth, byte[] pin, int pinLength, String fingerprint) {
        Unlocked u = unlock(auth, TokenChannel.copy(pin, pinLength), fingerprint);
        return new PinChangeResult(u.status, u.state);
    }

    /** PIN change: a weak new PIN is refused first, then the old PIN must open the state. */
    public static PinChangeResult changePin(byte[] key, byte[] auth, byte[] oldPin, int oldLength, byte[] newPin,
                                            int newLength, String fingerprint) {
        byte[] fresh = TokenChannel.copy(newPin, newLength);
        if (weak(fresh)) {
            return new PinChangeResult(WEAK_PIN, auth);
        }
        Unlocked u = unlock(auth, TokenChannel.copy(oldPin, oldLength), fingerprint);
        if (u.status != 0) {
            return new PinChangeResult(u.status, u.state);
        }
        try {
            return new PinChangeResult(0, state(u.secret, fresh, fingerprint));
        } catch (SdkException e) {
            return new PinChangeResult(e.getErrorCode(), u.state);
        }
    }

    /** PIN change with whole arrays and no fingerprint. */
    public static PinChangeResult changePin(byte[] key, byte[] auth, byte[] oldPin, byte[] newPin) {
        return changePin(key, auth, oldPin, oldPin == null ? 0 : oldPin.length, newPin,
                newPin == null ? 0 : newPin.length, null);
    }

    /** A credential from the token data (S, then T) under a new PIN. */
    static CredentialResult credential(String serial, byte[] tokenData, byte[] pin, String fingerprint)
            throws SdkException {
        if (tokenData == null || tokenData.length != SECRET + 16) {
            throw new SdkException(TokenChannel.ERROR_INPUT);
        }
        if (weak(pin)) {
            return new CredentialResult(WEAK_PIN, null, null);
        }
        byte[] transportKey = Arrays.copyOfRange(tokenData, SECRET, SECRET + 16);
        return new CredentialResult(0, TokenChannel.keyBytes(serial, transportKey, fingerprint),
                state(Arrays.copyOf(tokenData, SECRET), pin, fingerprint));
    }

    static final class Unlocked {
        final int status;
        final byte[] secret;
        final byte[] state;

        Unlocked(int status, byte[] secret, byte[] state) {
            this.status = status;
            this.secret = secret;
            this.state = state;
        }
    }

    static Unlocked unlock(byte[] auth, byte[] pin, String fingerprint) {
        if (auth == null || auth.length != LENGTH || pin == null) {
            return new Unlocked(TokenChannel.ERROR_INPUT, null, auth);
        }
        int failures = auth[1] & 0xff;
        if (failures >= MAX_FAILURES) {
            return new Unlocked(LOCKED, null, auth);
        }
        byte[] salt = Arrays.copyOfRange(auth, 2, 2 + SALT);
        byte[] pinKey = pinKey(salt, pin, fingerprint);
        byte[] state = auth.clone();
        if (!MessageDigest.isEqual(check(pinKey, salt), Arrays.copyOfRange(auth, 2 + SALT, 2 + SALT + CHECK))) {
            state[1] = (byte) (failures + 1);
            return new Unlocked(failures + 1 >= MAX_FAILURES ? LOCKED : WRONG_PIN, null, state);
        }
        state[1] = 0;
        try {
            return new Unlocked(0, TokenChannel.cipher(false, pinKey, salt, Arrays.copyOfRange(auth, LENGTH - SECRET, LENGTH)), state);
        } catch (SdkException e) {
            return new Unlocked(e.getErrorCode(), null, state);
        }
    }

    private static byte[] state(byte[] secret, byte[] pin, String fingerprint) throws SdkException {
        byte[] salt = UtilitiesSDK.generateRandomByteArray(SALT).getOutputData();
        byte[] pinKey = pinKey(salt, pin, fingerprint);
        return TokenChannel.concat(new byte[] {1, 0}, salt, check(pinKey, salt), TokenChannel.cipher(true, pinKey, salt, secret));
    }

    private static byte[] pinKey(byte[] salt, byte[] pin, String fingerprint) {
        return TokenChannel.digest(salt, pin, new byte[1], TokenChannel.bytes(fingerprint));
    }

    private static byte[] check(byte[] pinKey, byte[] salt) {
        return Arrays.copyOf(UtilitiesSDK.hmac((byte) 3, salt, pinKey).getOutputData(), CHECK);
    }

    private static boolean weak(byte[] pin) {
        return pin == null || UtilitiesSDK.isBytePasswordWeak(pin, pin.length);
    }
}
