/*
 * Stateless static helpers over byte arrays and hex strings. The cipher and key-derivation calls
 * check their arguments in a fixed order and report the first failing code inside a
 * UtilitiesSDKCryptoResponse instead of throwing; the ciphers then hand the work to
 * UtilitiesSDKCrypto, as hash, hmac and random generation do directly. Secure-channel parsing cuts
 * fixed-size fields from the start and end of the hex message, using the sizes defined in
 * UtilitiesSDKSecureChannelMessageGenerator. The white-box encrypt overload checks its table
 * arguments and XORs the input with a SHA-256 stream built from the IV and a block counter.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelParseResponse;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.matrix.MzdMatrix;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;
import java.util.Locale;

import static com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessageGenerator.*;

/**
 * The utilities SDK: hex conversion, byte and password checks, ciphers, hashes, HMAC, random data,
 * PBKDF2 key derivation, secure-channel message parsing and the white-box cipher. Numbering as
 * UtilitiesSDKCrypto: mechanism 1 DES, 2 DES3, 3 AES; mode 1 ECB, 2 CBC, 3 CFB, 4 CTR; hash 1 MD5,
 * 2 SHA-1, 3 SHA-256, 4 SM3. Its white-box encrypt overload is a stand-in for the white-box AES
 * engine, whose tables are hidden data (see there).
 */
public final class UtilitiesSDK {
    /**
     * No instances: every member is static and no state is kept.
     */
    private UtilitiesSDK() {
    }

    /**
     * Sized at half the string's length, and null gives an empty array; an odd length rounds the
     * size down, but the overload then throws before anything is returned.
     */
    public static byte[] hexaToBytes(String hexa) {
        byte[] bytes = new byte[hexa == null ? 0 : hexa.length() / 2];
        hexaToBytes(hexa, bytes, 0);
        return bytes;
    }

    /**
     * Writes the bytes of hexa into output from offset on and returns how many were written (0 for
     * null). An odd length or a non-hex character throws IllegalArgumentException.
     */
    public static int hexaToBytes(String hexa, byte[] output, int offset) {
        if (hexa == null) {
            return 0;
        }
        if (hexa.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        // output needs room for length / 2 bytes from offset on, or the write throws
        // ArrayIndexOutOfBoundsException; bytes before a bad character are already written when it
        // throws. Example: "0aFF" gives 0x0A from 0 << 4 | 10 and 0xFF from 15 << 4 | 15, since
        // Character.digit accepts either letter case.
        for (int i = 0; i < hexa.length(); i += 2) {
            int high = Character.digit(hexa.charAt(i), 16);
            int low = Character.digit(hexa.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex");
            }
            output[offset + i / 2] = (byte) (high << 4 | low);
        }
        return hexa.length() / 2;
    }

    public static String bytesToHexa(byte[] bytes) {
        StringBuilder hexa = new StringBuilder();
        // Null or empty input yields an empty string.
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            // The mask undoes the sign extension of negative bytes: (byte) 0xFF >> 4 is -1, and &
            // 15 turns it into 15, printed F, so 0xFF becomes "FF".
            hexa.append(Character.toUpperCase(Character.forDigit(bytes[i] >> 4 & 15, 16)))
                    .append(Character.toUpperCase(Character.forDigit(bytes[i] & 15, 16)));
        }
        return hexa.toString();
    }

    public static void resetBytesArray(byte[] bytes) {
        if (bytes != null) {
            // Overwrites in place; the array keeps its length and stays usable.
            Arrays.fill(bytes, (byte) 0);
        }
    }

    public static boolean isNullOrEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /** True for a non-null text of ASCII letters and digits only ("" included). */
    public static boolean isAlphanumeric(String text) {
        // The regex must match the whole string, so a single space or accented letter makes it
        // false.
        return text != null && text.matches("[A-Za-z0-9]*");
    }

    public static boolean isPasswordWeak(CharSequence password) {
        // Encoded with the platform default charset, so weakness is judged on bytes; a null
        // password counts as weak.
        byte[] bytes = password == null ? null : password.toString().getBytes();
        return bytes == null || isBytePasswordWeak(bytes, bytes.length);
    }

    /**
     * A password is weak when its first length characters are all the same (1111) or each one
     * steps up or down by one from the one before (1234, 4321), or when there are none.
     */
    public static boolean isBytePasswordWeak(byte[] password, int length) {
        if (password == null || length <= 0) {
            return true;
        }
        // All three flags start true and each step can only clear them, so a one-character
        // password, having no steps, is weak. Example: 1357 steps by 2 and clears all three, so it
        // is not weak, while 3210 keeps down and is.
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < length; i++) {
            // A difference of byte values, which for digits and letters are their ASCII codes.
            int step = password[i] - password[i - 1];
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return same || up || down;
    }

    public static UtilitiesSDKCryptoResponse encrypt(byte mechanism, byte mode, byte[] key, byte[] iv, byte[] data) {
        return cipher(true, mechanism, mode, key, iv, data);
    }

    public static UtilitiesSDKCryptoResponse decrypt(byte mechanism, byte mode, byte[] key, byte[] iv, byte[] data) {
        return cipher(false, mechanism, mode, key, iv, data);
    }

    /**
     * Codes: -4201 mechanism, -4202 mode, -4203 no key, -4204 key length, -4205 no data, -4206 no
     * IV in CTR mode, -4207 IV length; -4299 when the cipher itself fails. ECB takes no IV; CBC and
     * CFB without one start from zeros.
     */
    private static UtilitiesSDKCryptoResponse cipher(boolean encrypt, byte mechanism, byte mode, byte[] key, byte[] iv, byte[] data) {
        // Checks run in this order and the first failure wins: a bad mode with a null key returns
        // -4202, not -4203.
        if (mechanism < 1 || mechanism > 3) {
            return new UtilitiesSDKCryptoResponse(-4201);
        }
        if (mode < 1 || mode > 4) {
            return new UtilitiesSDKCryptoResponse(-4202);
        }
        if (key == null) {
            return new UtilitiesSDKCryptoResponse(-4203);
        }
        // Accepted key sizes: DES 8 bytes; DES3 16 or 24 (two or three keys); AES 16, 24 or 32.
        boolean keyFits = mechanism == 1 ? key.length == 8
                : mechanism == 2 ? key.length == 16 || key.length == 24
                : key.length == 16 || key.length == 24 || key.length == 32;
        if (!keyFits) {
            return new UtilitiesSDKCryptoResponse(-4204);
        }
        if (data == null) {
            return new UtilitiesSDKCryptoResponse(-4205);
        }
        // Only CTR demands an IV: AES-CBC with no IV passes these checks, AES-CTR with none stops
        // at -4206.
        if (iv == null && mode == 4) {
            return new UtilitiesSDKCryptoResponse(-4206);
        }
        // A given IV must match the block size, 16 bytes for AES and 8 for DES and DES3; ECB skips
        // the check because its IV is dropped below.
        if (iv != null && mode != 1 && iv.length != (mechanism == 3 ? 16 : 8)) {
            return new UtilitiesSDKCryptoResponse(-4207);
        }
        try {
            // Success returns code 0 with the output; the code of a UtilitiesSDKException from the
            // cipher is passed back unchanged.
            return new UtilitiesSDKCryptoResponse(0,
                    UtilitiesSDKCrypto.processCipher(encrypt, mechanism, mode, key, mode == 1 ? null : iv, data));
        } catch (UtilitiesSDKException exception) {
            return new UtilitiesSDKCryptoResponse(exception.getErrorCode());
        }
    }

    /**
     * Hash, hmac and random generation pass straight through, so their argument checks and codes
     * come from UtilitiesSDKCrypto.
     */
    public static UtilitiesSDKCryptoResponse hash(byte algorithm, byte[] data) {
        return UtilitiesSDKCrypto.hash(algorithm, data);
    }

    public static UtilitiesSDKCryptoResponse hmac(byte algorithm, byte[] input, byte[] key) {
        return UtilitiesSDKCrypto.hmac(algorithm, input, key);
    }

    public static UtilitiesSDKCryptoResponse generateRandomByteArray(int length) {
        return UtilitiesSDKCrypto.generateRandom(length);
    }

    /**
     * PBKDF2 with HMAC-SHA-1 (algorithm 2) or HMAC-SHA-256 (3): length bytes from the password, the
     * salt and the iteration count.
     */
    public static UtilitiesSDKCryptoResponse deriveKey(byte algorithm, byte[] password, byte[] salt, int iterations, int length) {
        // Only the two HMAC variants are accepted; any other value, 1 and 4 included, gives -4201.
        if (algorithm != 2 && algorithm != 3) {
            return new UtilitiesSDKCryptoResponse(-4201);
        }
        if (password == null || salt == null) {
            return new UtilitiesSDKCryptoResponse(-4205);
        }
        try {
            // The digest chooses the HMAC that PBKDF2 uses as its pseudo-random function.
            Digest digest = algorithm == 2 ? new SHA1Digest() : new SHA256Digest();
            PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(digest);
            generator.init(password, salt, iterations);
            return new UtilitiesSDKCryptoResponse(0,
                    ((KeyParameter) generator.generateDerivedParameters(length * 8)).getKey());
        } catch (Exception exception) {
            return new UtilitiesSDKCryptoResponse(-4299);
        }
    }

    /**
     * Reads a message in the layout that UtilitiesSDKSecureChannelMessageGenerator writes. Codes:
     * -4213 no message, -4214 wrong length, -4215 malformed; -4299 any other failure, with its cause.
     */
    public static UtilitiesSDKSecureChannelParseResponse parseSecureChannelMessage(String hexa) {
        if (hexa == null || hexa.isEmpty()) {
            return new UtilitiesSDKSecureChannelParseResponse(-4213, null, null);
        }
        // Byte size of the shortest valid message, every fixed field with an empty body; in hex
        // that is twice as many characters.
        int fixedBytes = HEADER_BYTES + SERIAL_BYTES + NONCE_BYTES + TAG_BYTES;
        // Checked before the character test, so an odd-length string of non-hex characters reports
        // -4214, not -4215.
        if (hexa.length() % 2 != 0 || hexa.length() < fixedBytes * 2) {
            return new UtilitiesSDKSecureChannelParseResponse(-4214, null, null);
        }
        if (!hexa.matches("[0-9A-Fa-f]*")) {
            return new UtilitiesSDKSecureChannelParseResponse(-4215, null, null);
        }
        try {
            // Upper-casing here makes every stored hex field and rawData upper-case, whatever the
            // input's case.
            String raw = hexa.toUpperCase();
            byte[] bytes = hexaToBytes(raw);
            // The third header byte is the protection type; a negative or too-high value rejects
            // the message before any field is cut out.
            if (bytes[2] < 0 || bytes[2] > MAX_PROTECTION_TYPE) {
                return new UtilitiesSDKSecureChannelParseResponse(-4215, null, null);
            }
            UtilitiesSDKSecureChannelMessage message = new UtilitiesSDKSecureChannelMessage();
            message.protocolVersion = bytes[0];
            message.messageType = bytes[1];
            message.protectionType = bytes[2];
            // Only the highest protection type counts as encrypted.
            message.encrypted = bytes[2] == MAX_PROTECTION_TYPE;
            int at = HEADER_BYTES * 2;
            // The serial field is read as hex and printed in decimal, zero-padded to ten digits,
            // so hex FF becomes 0000000255; a value past a signed long's range makes parseLong
            // throw and ends in -4299.
            message.serialNumber = String.format(Locale.ROOT, "%010d", Long.parseLong(raw.substring(at, at += SERIAL_BYTES * 2), 16));
            message.nonce = raw.substring(at, at += NONCE_BYTES * 2);
            // The body is whatever lies between nonce and tag, so it is empty for a message of
            // exactly the minimum length.
            message.body = raw.substring(at, raw.length() - TAG_BYTES * 2);
            message.authenticationTag = raw.substring(raw.length() - TAG_BYTES * 2);
            message.rawData = raw;
            return new UtilitiesSDKSecureChannelParseResponse(0, message, null);
        } catch (Exception exception) {
            return new UtilitiesSDKSecureChannelParseResponse(-4299, null, exception);
        }
    }

    /**
     * The white-box AES-CTR cipher (WBCSDK). Its tables are hidden data that this project does not
     * hold, so this is a plain stand-in, not a decoder: it checks its arguments like the engine
     * (-4201 mechanism, -4202 mode, -4231 tables, -4205/-4232 input, -4206/-4207 IV) and returns
     * the input XORed with a SHA-256 stream of the IV and a block counter, so the output has the
     * input's length and is computed from it, and the same call undoes it.
     */
    public static UtilitiesSDKCryptoResponse encrypt(byte mechanism, byte mode, MzdMatrix initialEncoding,
            byte[][][][] typeIA_input_sbox, byte[][][][] typeIAs, byte[][][][][] typeIV_IAs, byte[][][][][] typeIIs,
            byte[][][][][][] typeIV_IIs, byte[][][][][] typeIIIs, byte[][][][][][] typeIV_IIIs, byte[][][][] typeIBs,
            byte[][][][][] typeIV_IBs, MzdMatrix finalDecoding, byte[][][][] typeIB_output_sbox_inv, byte[] input,
            byte[] iv) {
        // Only AES (3) in CTR mode (4) is accepted; the checks run in order and the first failure
        // returns.
        if (mechanism != 3) {
            return new UtilitiesSDKCryptoResponse(-4201);
        }
        if (mode != 4) {
            return new UtilitiesSDKCryptoResponse(-4202);
        }
        // Arrays.asList(...).contains(null) tests all twelve table arguments in one pass, and any
        // null one gives -4231.
        if (Arrays.asList(initialEncoding, typeIA_input_sbox, typeIAs, typeIV_IAs, typeIIs, typeIV_IIs, typeIIIs,
                typeIV_IIIs, typeIBs, typeIV_IBs, finalDecoding, typeIB_output_sbox_inv).contains(null)) {
            return new UtilitiesSDKCryptoResponse(-4231);
        }
        if (input == null) {
            return new UtilitiesSDKCryptoResponse(-4205);
        }
        // An empty array has its own code, -4232, apart from null input's -4205.
        if (input.length == 0) {
            return new UtilitiesSDKCryptoResponse(-4232);
        }
        if (iv == null) {
            return new UtilitiesSDKCryptoResponse(-4206);
        }
        if (iv.length != 16) {
            return new UtilitiesSDKCryptoResponse(-4207);
        }
        byte[] output = new byte[input.length];
        // One 32-byte block per SHA-256 output. Example: 40 input bytes use block 0 for bytes 0-31
        // and block 1 for bytes 32-39, of which only stream bytes 0-7 are used.
        for (int block = 0; block * 32 < input.length; block++) {
            // copyOf pads the 16-byte IV to 20 bytes with zeros, and bytes 16-19 then take the
            // block index big-endian, so block 1 ends 00 00 00 01.
            byte[] counter = Arrays.copyOf(iv, 20);
            counter[16] = (byte) (block >> 24);
            counter[17] = (byte) (block >> 16);
            counter[18] = (byte) (block >> 8);
            counter[19] = (byte) block;
            // Each block's stream depends only on the IV and the block index, so the same IV
            // always gives the same stream, and XORing with it twice restores the input.
            byte[] stream = hash((byte) 3, counter).getOutputData();
            for (int i = block * 32; i < Math.min(input.length, block * 32 + 32); i++) {
                output[i] = (byte) (input[i] ^ stream[i - block * 32]);
            }
        }
        return new UtilitiesSDKCryptoResponse(0, output);
    }
}
