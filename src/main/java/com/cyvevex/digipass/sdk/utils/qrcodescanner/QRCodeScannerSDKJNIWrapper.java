/*
 * Bridges to the native decoders. DecodeQRImage returns raw QR bytes directly. DecodeCrontoImage
 * takes the native pre-decode result, decrypts its processed bytes with a JCE Cipher, cuts out one
 * length-prefixed field and returns it as upper-case hexadecimal. A null pre-decode result gives a
 * null string, which decodeImage treats as nothing found, while cipher failures propagate as
 * checked exceptions.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import velp.StringLookup;

public class QRCodeScannerSDKJNIWrapper {

    /**
     * @hide
     *
     * Prevents the class from being instantiated
     */
    private QRCodeScannerSDKJNIWrapper(){}

    public static native QRCodeScannerSDKJNIResult PredecodeCrontoImage(byte[] data, int w, int h);
    public static native byte[] DecodeQRImage(byte[] data, int w, int h);

    public static String DecodeCrontoImage(byte[] imageBytes, int width, int height) throws Exception {

        byte[] key = new byte[16];
        byte[] iv = new byte[16];

        String sdata = null;

        QRCodeScannerSDKJNIResult result = PredecodeCrontoImage(imageBytes, width, height);

        if (result != null)
        {
            byte[] data = result.getProcessedCrontoImage();

            // The key and IV are the 16-byte arrays created at the top of this method; the
            // algorithm and transformation names come from StringLookup.
            byte[] codepoint = decrypt(data, key, iv);

            codepoint = extractField(codepoint, result.getCodePoints());

            sdata = bytesToHexString(codepoint);
        }

        return sdata;
    }

    private static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws InvalidKeyException, IllegalBlockSizeException, NoSuchPaddingException, BadPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, 0, key.length, StringLookup.lookup(1377) );
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        Cipher cipher = Cipher.getInstance( StringLookup.lookup(1378) );
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

        return cipher.doFinal(data);
    }

    /**
     * Code point 25 uses a one-byte length and any other code point a two-byte big-endian length.
     * For leading bytes 0x01 0x02 the length is 258 and the value is bytes 2 to 259.
     * Arrays.copyOfRange pads with zeros if the data is shorter than the stated length.
     */
    static byte[] extractField(byte[] aData, int codePoint) {

        byte[] out = null;
        int length;
        int offset;

        // Decode field's length
        if (codePoint == 25)
        {
            length = aData[0] & 0xff;
            offset = 1;
        }
        else
        {
            length = ( ((aData[0] & 0xff) << 8) + (aData[1] & 0xff) );
            offset = 2;
        }

        // Decode field's value
        out = Arrays.copyOfRange(aData, offset, offset + length);

        return out;
    }

    static String bytesToHexString(byte[] data)
    {
        StringBuilder hexaString = new StringBuilder();

        for (byte b : data) {
            // toHexString gives one character for values below 16, so those get the string from
            // StringLookup.lookup(1376) prepended; for example, 0x0A starts as A.
            String octetString = Integer.toHexString(b & 0xff).toUpperCase();
            if (octetString.length() % 2 == 1) octetString =  StringLookup.lookup(1376) + octetString;
            hexaString.append(octetString);
        }

        return hexaString.toString().toUpperCase();
    }
}
