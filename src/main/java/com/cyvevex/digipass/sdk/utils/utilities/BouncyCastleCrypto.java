/*
 * Hashes data and encrypts or decrypts it with Bouncy Castle's lightweight engines, which are
 * chosen by small byte codes. hashBytes checks its input and code, then runs one update and one
 * doFinal on a fresh digest. processCipher builds an engine and may wrap it in a mode. It then
 * initializes the engine with the key and perhaps an IV, processes the whole input without
 * padding, and zeroes the key parameter's bytes on every exit.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

import java.util.Arrays;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

final class BouncyCastleCrypto implements UtilitiesSDKConstants {
    /**
     * The null check comes before the code check, so a null input with an unknown code returns
     * -4205 rather than -4201. Only codes 1 to 4 pass the range test.
     */
    static UtilitiesSDKCryptoResponse hashBytes(byte algorithm, byte[] input) {
        if (input == null) {
            return new UtilitiesSDKCryptoResponse(-4205);
        }

        if (!(algorithm == 1 || algorithm == 2 || algorithm == 3 || algorithm == 4)) {
            return new UtilitiesSDKCryptoResponse(-4201);
        }

        // Create a message digester for the correct algorithm.
        Digest digester;
        // Code 1 reaches the default branch and gets MD5, while 2, 3 and 4 pick SHA-1, SHA-256 and
        // SM3. The output is sized from the chosen digest, so code 3 gives 32 bytes.
        switch (algorithm) {
            case 2:
                digester = new org.bouncycastle.crypto.digests.SHA1Digest();
                break;

            case 3:
                digester = new org.bouncycastle.crypto.digests.SHA256Digest();
                break;

            case 4:
                digester = new org.bouncycastle.crypto.digests.SM3Digest();
                break;

            default:
                digester = new org.bouncycastle.crypto.digests.MD5Digest();
                break;
        }

        // Digest the data and fill the array.
        byte[] output = new byte[digester.getDigestSize()];
        digester.update(input, 0, input.length);
        digester.doFinal(output, 0);
        return new UtilitiesSDKCryptoResponse(0, output);
    }

    static byte[] processCipher(boolean doEncrypt,
                                byte cipherMechanism,
                                byte cipherMode,
                                byte[] key,
                                byte[] initialVector,
                                byte[] data)
            throws UtilitiesSDKException {
        // Select the desired block cipher.
        BlockCipher internalCipher;
        // Code 1 selects DES and code 2 Triple DES; every other code, including 0 and 3, falls to
        // AES.
        switch (cipherMechanism) {
            case 1:
                internalCipher = new org.bouncycastle.crypto.engines.DESEngine();
                break;

            case 2:
                internalCipher = new org.bouncycastle.crypto.engines.DESedeEngine();
                break;

            default:
                internalCipher = new org.bouncycastle.crypto.engines.AESEngine();
                break;
        }

        // Determine if the block cipher must be customized to match the correct
        // cipher mode.
        switch (cipherMode) {
            // Mode 1 and any code outside 1 to 4 keep the bare engine, which handles each block on
            // its own. Mode 3 uses CFB with 8-bit feedback, so its block size is one byte.
            case 1:
                break;
            case 2:
                internalCipher = new org.bouncycastle.crypto.modes.CBCBlockCipher(internalCipher);
                break;
            case 3:
                internalCipher = new org.bouncycastle.crypto.modes.CFBBlockCipher(internalCipher, 8);
                break;
            case 4:
                internalCipher = new org.bouncycastle.crypto.modes.SICBlockCipher(internalCipher);
                break;
        }

        // Prepare the key according to the mode.
        KeyParameter cipherKey = null;
        try {
            CipherParameters params;
            if (initialVector == null || cipherMode == 1) {
                cipherKey = new KeyParameter(key);
                params = cipherKey;
            } else {
                cipherKey = new KeyParameter(key);
                params = new ParametersWithIV(cipherKey, initialVector);
            }

            // Create the final output array.
            byte[] output = new byte[data.length];
            // No padding is added, so the output is exactly as long as the input. For a full-block
            // engine the input length must be a multiple of the block size, or doFinal fails.
            org.bouncycastle.crypto.BufferedBlockCipher cipher = new org.bouncycastle.crypto.BufferedBlockCipher(internalCipher);

            // Initialize the cipher with the key.
            cipher.init(doEncrypt, params);

            // Process the cipher.
            int outputCount = cipher.processBytes(data, 0, data.length, output, 0);
            try {
                cipher.doFinal(output, outputCount);
            } catch (Exception exception) {
                // Only doFinal failures are wrapped here; exceptions from init or processBytes
                // leave the method unchanged.
                throw new UtilitiesSDKException(-4299, exception);
            }

            // Return the results.
            return output;
        } finally {
            // Delete the key array.
            if (cipherKey != null) {
                // Runs on success and on failure, overwriting the bytes held by the key parameter
                // with zeros.
                Arrays.fill(cipherKey.getKey(), (byte) 0);
            }
        }
    }

}
