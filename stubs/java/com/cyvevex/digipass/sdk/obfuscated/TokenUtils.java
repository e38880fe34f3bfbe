package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.SdkException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

import results.ChallengeResult;
import results.DeviceKeyResult;

/**
 * Stand-in for the token engine's helpers (outside code that can't be had), with the members
 * CryptoFacade calls: the server time shift, the text of a return code, the serial that key bytes
 * hold, and a random challenge.
 */
public final class TokenUtils {
    private TokenUtils() {
    }

    /** The shift, in seconds, that brings this device's clock to the server's. */
    public static long timeShift(long serverSeconds) {
        return serverSeconds - System.currentTimeMillis() / 1000;
    }

    public static String describeCode(int code) {
        switch (code) {
            case 0:
                return "OK";
            case PinProtection.WEAK_PIN:
                return "weak PIN";
            case PinProtection.WRONG_PIN:
                return "wrong PIN";
            case PinProtection.LOCKED:
                return "PIN locked";
            case TokenChannel.ERROR_INPUT:
                return "invalid input";
            case -4071:
                return "authentication tag mismatch";
            default:
                return "error " + code;
        }
    }

    /** The serial of the key bytes, given as bytes or as hex. */
    public static DeviceKeyResult readSerial(byte[] key, byte[] auth, String keyHex) {
        try {
            return new DeviceKeyResult(0, TokenChannel.serialOf(keyHex != null ? UtilitiesSDK.hexaToBytes(keyHex) : key));
        } catch (SdkException | IllegalArgumentException e) {
            return new DeviceKeyResult(TokenChannel.code(e), null);
        }
    }

    /** length random decimal digits, or hex digits when hex is set. */
    public static ChallengeResult randomChallenge(byte[] key, byte[] auth, int length, boolean hex) {
        if (length <= 0) {
            return new ChallengeResult(TokenChannel.ERROR_INPUT, null);
        }
        byte[] random = UtilitiesSDK.generateRandomByteArray(length).getOutputData();
        StringBuilder b = new StringBuilder(length);
        for (byte r : random) {
            b.append(Character.forDigit((r & 0xff) % (hex ? 16 : 10), 16));
        }
        return new ChallengeResult(0, hex ? b.toString().toUpperCase() : b.toString());
    }
}
