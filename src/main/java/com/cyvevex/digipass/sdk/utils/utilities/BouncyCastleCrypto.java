package com.cyvevex.digipass.sdk.utils.utilities;

import bc.org.bouncycastle.crypto.BlockCipher;
import bc.org.bouncycastle.crypto.CipherParameters;
import bc.org.bouncycastle.crypto.g_2;
import bc.org.bouncycastle.crypto.params.KeyParameter;
import bc.org.bouncycastle.crypto.params.ParametersWithIV;

final class BouncyCastleCrypto implements UtilitiesSDKConstants {
    static UtilitiesSDKCryptoResponse hashBytes(byte algorithm, byte[] input) {
        if (input == null) {
            return new UtilitiesSDKCryptoResponse(-4205);
        }

        if (!(algorithm == 1 || algorithm == 2 || algorithm == 3 || algorithm == 4)) {
            return new UtilitiesSDKCryptoResponse(-4201);
        }

        // Create a message digester for the correct algorithm.
        g_2 digester;
        switch (algorithm) {
            case 2:
                digester = new bc.org.bouncycastle.crypto.digests.b_2();
                break;

            case 3:
                digester = new bc.org.bouncycastle.crypto.digests.c_2();
                break;

            case 4:
                digester = new bc.org.bouncycastle.crypto.digests.e_2();
                break;

            default:
                digester = new bc.org.bouncycastle.crypto.digests.a_2();
                break;
        }

        // Digest the data and fill the array.
        byte[] output = new byte[digester.g()];
        digester.c(input, 0, input.length);
        digester.f(output, 0);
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
        switch (cipherMechanism) {
            case 1:
                internalCipher = new bc.org.bouncycastle.crypto.engines.b_2();
                break;

            case 2:
                internalCipher = new bc.org.bouncycastle.crypto.engines.c_2();
                break;

            default:
                internalCipher = new bc.org.bouncycastle.crypto.engines.a_2();
                break;
        }

        // Determine if the block cipher must be customized to match the correct
        // cipher mode.
        switch (cipherMode) {
            case 1:
                break;
            case 2:
                internalCipher = new bc.org.bouncycastle.crypto.modes.a_2(internalCipher);
                break;
            case 3:
                internalCipher = new bc.org.bouncycastle.crypto.modes.b_2(internalCipher, 8);
                break;
            case 4:
                internalCipher = new bc.org.bouncycastle.crypto.modes.c_2(internalCipher);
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
            bc.org.bouncycastle.crypto.c_2 cipher = new bc.org.bouncycastle.crypto.c_2(internalCipher);

            // Initialize the cipher with the key.
            cipher.f(doEncrypt, params);

            // Process the cipher.
            int outputCount = cipher.h(data, 0, data.length, output, 0);
            try {
                cipher.a(output, outputCount);
            } catch (Exception exception) {
                throw new UtilitiesSDKException(-4299, exception);
            }

            // Return the results.
            return output;
        } finally {
            // Delete the key array.
            if (cipherKey != null) {
                cipherKey.a();
            }
        }
    }

}
