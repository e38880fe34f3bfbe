/*
 * Provides the public hashing and HMAC entry points and the package-level random and cipher
 * routines. Some algorithm codes go to the platform JCA/JCE providers and the rest to
 * BouncyCastleCrypto. Algorithm, transformation and generator names are fetched by number from
 * StringLookup. Public methods report failures as UtilitiesSDKCryptoResponse status codes, while
 * processCipher throws UtilitiesSDKException. Every call creates fresh digest, MAC, cipher and
 * random objects, so nothing is shared between calls.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import velp.StringLookup;

/**
 * Internal representation of the Cryptographic Algorithms.
 */
public final class UtilitiesSDKCrypto implements UtilitiesSDKConstants {

    /**
     * Returns the mechanism name to be used by JCA and JCE based on the passed cipher mechanism.
     */
    private static String mechanismName(byte cipherMechanism) {
        // Mechanisms 1 and 2 each map to their own lookup entry. Every other code, including 3,
        // gets the default entry, which doCipher also uses as the key algorithm name for
        // SecretKeySpec.
        switch (cipherMechanism) {
            case 1:
                return StringLookup.get(4533);

            case 2:
                return StringLookup.get(4532);

            default:
                return StringLookup.get(4531);
        }
    }

    /**
     * Returns the cipher transformation to be used by Java JCE based on the passed cipher mechanism and mode.
     */
    private static String cipherTransformation(byte cipherMechanism, byte cipherMode) {
        // Determine the cipher mechanism.
        StringBuilder transformation = new StringBuilder();
        // Joins the mechanism name, a separator entry, a mode entry and a padding entry, in that
        // order, into the transformation passed to Cipher.getInstance in doCipher.
        transformation.append(mechanismName(cipherMechanism));

        // Add the cipher mode.
        transformation.append(StringLookup.get(4534));
        // Modes 1, 2 and 3 each get their own entry; mode 4 and any unknown code share the default
        // entry.
        switch (cipherMode) {
            case 1:
                transformation.append(StringLookup.get(4538));
                break;
            case 2:
                transformation.append(StringLookup.get(4537));
                break;
            case 3:
                transformation.append(StringLookup.get(4536));
                break;
            default:
                transformation.append(StringLookup.get(4535));
                break;
        }

        // Add the padding.
        transformation.append(StringLookup.get(4539));

        // Return the full cipher transformation.
        return transformation.toString();
    }

    /**
     * Returns an array representing a digest of the passed algorithm over the passed data.
     */
    private static byte[] digest(@NonNull String algorithm, @NonNull byte[] input)
            throws NoSuchAlgorithmException {
        // Hash the passed data using the passed algorithm.
        MessageDigest digester = MessageDigest.getInstance(algorithm);
        // Throws NoSuchAlgorithmException when no installed provider supports the name; the
        // callers turn that into -4299.
        return digester.digest(input);
    }

    /**
     * Returns an array representing a Hashed MAC of the passed algorithm over the passed data.
     */
    private static byte[] hmacDigest(String algorithm, byte[] input) throws NoSuchAlgorithmException {

        // Rewrites the passed name by testing substrings in order, and the first match wins. The
        // last branch narrows the name to the matched substring itself, and a name that matches
        // nothing is used unchanged.
        if (algorithm.contains(StringLookup.get(4541))) {
            algorithm = StringLookup.get(4542);
        } else if (algorithm.contains(StringLookup.get(4543))) {
            algorithm = StringLookup.get(4544);
        } else if (algorithm.contains(StringLookup.get(4545))) {
            algorithm = StringLookup.get(4546);
        } else if (algorithm.contains(StringLookup.get(4547))) {
            algorithm = StringLookup.get(4548);
        } else if (algorithm.contains(StringLookup.get(4549))) {
            algorithm = StringLookup.get(4549);
        }

        // Define the key pad values.
        short[] opadVal = new short[]{
                0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
                0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
                0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
                0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
                0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
                0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
                0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C,
                0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C, 0x5C
        };

        // 0x5C (outer pad) and, below, 0x36 (inner pad) are the standard HMAC pad bytes for a
        // 64-byte block. Both fit in a signed byte, so the casts leave them unchanged.
        byte[] opad = new byte[opadVal.length];
        for (int i = 0; i < opadVal.length; ++i) {
            opad[i] = (byte) opadVal[i];
        }

        short[] ipadVal = new short[]{
                0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
                0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
                0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
                0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
                0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
                0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
                0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36,
                0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36, 0x36
        };

        byte[] ipad = new byte[ipadVal.length];
        for (int i = 0; i < ipadVal.length; ++i) {
            ipad[i] = (byte) ipadVal[i];
        }

        // H(k XOR ipad, text)
        byte[] firstInput = new byte[ipad.length + input.length];
        // The inner hash runs over the inner pad followed by the message; a 10-byte input gives a
        // 74-byte buffer.
        System.arraycopy(ipad, 0, firstInput, 0, ipad.length);
        System.arraycopy(input, 0, firstInput, ipad.length, input.length);
        byte[] firstOutput = digest(algorithm, firstInput);

        // H(k XOR opad, firstOutput)
        byte[] secondInput = new byte[opad.length + firstOutput.length];
        // The outer hash runs over the outer pad followed by the inner digest. With a 20-byte
        // inner digest the buffer is 84 bytes, and the result has the digest's own length.
        System.arraycopy(opad, 0, secondInput, 0, opad.length);
        System.arraycopy(firstOutput, 0, secondInput, opad.length, firstOutput.length);
        return digest(algorithm, secondInput);
    }

    /**
     * Returns an byte array MAC of the passed algorithm over the passed data.
     */
    private static byte[] mac(@NonNull String algorithm, byte[] key, int keyLength, @NonNull byte[] input)
            throws NoSuchAlgorithmException, InvalidKeyException {
        // Check if there is no key.
        if (keyLength == 0) {
            // A zero key length goes to hmacDigest because SecretKeySpec rejects an empty key.
            // hmac passes key.length, so an empty key array takes this path.
            return hmacDigest(algorithm, input);
        } else {
            // Hash the passed data using the passed algorithm.
            Mac mac = Mac.getInstance(algorithm);
            // Only the first keyLength bytes of key are used, and the MAC name also serves as the
            // key algorithm name.
            mac.init(new SecretKeySpec(key, 0, keyLength, algorithm));
            return mac.doFinal(input);
        }
    }

    /**
     * JCA/JCE based implementation of low-level cipher primitive.
     */
    private static byte[] doCipher(int mode, byte cipherMechanism, byte cipherMode,
                                   @NonNull byte[] key, @Nullable byte[] initialVector, int initialVectorLength,
                                   @NonNull byte[] input)
            throws NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException,
            IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException {
        // For mechanism 2, expand the passed key to 24 bytes.
        if ((cipherMechanism == 2) && (key.length != 24)) {
            // A key of any length other than 24 is rebuilt from its first 16 bytes followed by its
            // first 8 again, so bytes k0..k15 become k0..k15,k0..k7. Bytes past 16 are dropped,
            // and a key shorter than 16 bytes makes the copy throw.
            byte[] keyTemp = new byte[24];
            System.arraycopy(key, 0, keyTemp, 0, 16);
            System.arraycopy(key, 0, keyTemp, 16, 8);
            key = keyTemp;
        }

        // Get an instance of the appropriate mechanisms, and initialize it.
        SecretKeySpec secretKey = new SecretKeySpec(key, mechanismName(cipherMechanism));
        Cipher cipher;

        // - Determine the transformation.
        cipher = Cipher.getInstance(cipherTransformation(cipherMechanism, cipherMode));

        // - Initiate the cipher.
        if (initialVector != null || cipherMode == 2 || cipherMode == 3) {
            // - Copy the initial vector to object of the required type.
            IvParameterSpec initialVectorObject;
            // An IV spec is built whenever an IV is passed, and also for modes 2 and 3 without
            // one. Mode 4 without an IV falls to the key-only init below.
            if (initialVector != null) {
                // Base the initial vector based on the initial vector that was passed.
                initialVectorObject = new IvParameterSpec(initialVector, 0, initialVectorLength);
            } else {
                // Base the initial vector based on zeros, of the correct size for the selected algorithm.
                byte[] zeroArray = new byte[8];
                // Without a passed IV the spec is all zeros: 16 bytes for mechanism 3 and 8
                // otherwise, so mechanism 3 in mode 2 gets a 16-byte zero IV.
                byte[] initialVectorBytes = (cipherMechanism == 3) ? new byte[16] : zeroArray;
                initialVectorObject = new IvParameterSpec(initialVectorBytes);
            }

            // Initialize the cipher with the secret key, and the initial vector.
            cipher.init(mode, secretKey, initialVectorObject);
        } else {
            // Initialize the cipher with the secret key.
            cipher.init(mode, secretKey);
        }

        // - Finally(nearly), process the actual cipher.
        return cipher.doFinal(input);
    }

    /**
     * Returns an array containing a number of random bytes based on the passed size.
     */
    private static byte[] randomBytes(int size) throws NoSuchAlgorithmException {
        // A negative size would fail at allocation, but generateRandom rejects sizes of zero and
        // below before calling this.
        byte[] output = new byte[size];

        // Fill the output using a secure random generator.
        SecureRandom generator = SecureRandom.getInstance(StringLookup.get(4540));
        // A new generator is created on each call from the looked-up name; an unsupported name
        // surfaces as NoSuchAlgorithmException.
        generator.nextBytes(output);

        return output;
    }

    /**
     * Generates random data of the passed length.
     */
    static UtilitiesSDKCryptoResponse generateRandom(int lengthInBytes) {
        // Check that the length is valid.
        if (lengthInBytes <= 0) {
            // Zero and negative lengths return -4209 before anything is allocated.
            return new UtilitiesSDKCryptoResponse(-4209);
        }
        try {
            return new UtilitiesSDKCryptoResponse(0,
                    randomBytes(lengthInBytes));
        } catch (NoSuchAlgorithmException exception) {
            return new UtilitiesSDKCryptoResponse(-4299);
        }
    }

    /**
     * Returns a hash over the passed data using the specified algorithm.
     */
    public static UtilitiesSDKCryptoResponse hash(byte algorithm, @NonNull byte[] input) {
        // Codes 2 and 3 are hashed through MessageDigest with names from the lookup. Every other
        // code goes to BouncyCastleCrypto.hashBytes, which does its own null and range checks, so
        // code 7 with data yields -4201.
        if (algorithm == 2 || algorithm == 3) {
            if (input == null) {
                return new UtilitiesSDKCryptoResponse(-4205);
            } else {
                try {
                    if (algorithm == 2) {
                        return new UtilitiesSDKCryptoResponse(0,
                                digest(StringLookup.get(4550), input));
                    } else {
                        return new UtilitiesSDKCryptoResponse(0,
                                digest(StringLookup.get(4551), input));
                    }
                } catch (NoSuchAlgorithmException exception) {
                    return new UtilitiesSDKCryptoResponse(-4299);
                }
            }
        } else {
            return BouncyCastleCrypto.hashBytes(algorithm, input);
        }
    }

    /**
     * Returns an HMAC over the passed data using the specified algorithm.
     */
    public static UtilitiesSDKCryptoResponse hmac(byte algorithm, @NonNull byte[] input, @NonNull byte[] key) {
        // The checks run in the order input, key, algorithm, so a call with both a null input and
        // a null key returns -4205.
        if (input == null) return new UtilitiesSDKCryptoResponse(-4205);
        if (key == null) return new UtilitiesSDKCryptoResponse(-4203);
        if (!(algorithm == 3 || algorithm == 2)) {
            return new UtilitiesSDKCryptoResponse(-4201);
        } else {
            // Any exception from mac, such as an unsupported name or a rejected key, becomes
            // -4299.
            try {
                if (algorithm == 2) {
                    return new UtilitiesSDKCryptoResponse(0,
                            mac(StringLookup.get(4552), key, key.length, input));
                } else {
                    return new UtilitiesSDKCryptoResponse(0,
                            mac(StringLookup.get(4553), key, key.length, input));
                }
            } catch (Exception exception) {
                return new UtilitiesSDKCryptoResponse(-4299);
            }
        }
    }

    /**
     * Processes (perform encryption or decryption) the passed data using the specified parameters.
     *
     * @throws UtilitiesSDKException If the cipher operation failed.
     */
    static byte[] processCipher(boolean doEncrypt,
                                byte cipherMechanism,
                                byte cipherMode, @NonNull byte[] key, @Nullable byte[] initialVector,
                                @NonNull byte[] data)
            throws UtilitiesSDKException {
        // Mechanisms 2 and 3 go through JCA/JCE, all others through Bouncy Castle.
        if (!(cipherMechanism == 2 || cipherMechanism == 3)) {
            // Every other mechanism code goes to Bouncy Castle. Exceptions it does not wrap itself
            // pass through here unchanged, since this call sits outside the try.
            return BouncyCastleCrypto.processCipher(doEncrypt, cipherMechanism, cipherMode, key, initialVector, data);
        }

        try {
            // A null IV is passed on with length 0; doCipher reads the length only when an IV is
            // present.
            int initialVectorLength = (initialVector != null) ? initialVector.length : 0;

            // Both directions share doCipher and differ only in the Cipher mode constant. Any
            // exception from it, including a short key or an unsupported transformation, is
            // wrapped with -4299.
            if (doEncrypt) {
                // Encrypt using the JCA/JCE routine.
                return doCipher(Cipher.ENCRYPT_MODE, cipherMechanism, cipherMode,
                        key, initialVector, initialVectorLength, data);
            } else {
                // Decrypt using the JCA/JCE routine.
                return doCipher(Cipher.DECRYPT_MODE, cipherMechanism, cipherMode,
                        key, initialVector, initialVectorLength, data);
            }
        } catch (Exception exception) {
            throw new UtilitiesSDKException(-4299, exception);
        }
    }
}
