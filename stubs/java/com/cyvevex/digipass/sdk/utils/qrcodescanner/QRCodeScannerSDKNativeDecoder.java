/*
 * Stand-in for the scanner's native decoder (the library that QRCodeScannerSDK and
 * QRCodeScannerSDKActivity load), which the project cannot have. stubs/native/qrcodescanner.c
 * is that library here: it binds QRCodeScannerSDKJNIWrapper's two natives to the methods below.
 *  - DecodeQRImage: reads a QR code with ZXing from the luminance bytes and returns its text as
 *    UTF-8 bytes (the wrapper's caller reads them as UTF-8); null when no code is found.
 *  - PredecodeCrontoImage: no package decodes Cronto colour images, so a QR symbol stands for
 *    one. Its raw bytes are written the way DecodeCrontoImage reads them: a field with a two-byte
 *    length, zero-padded to whole AES blocks, encrypted with the cipher, key and IV that
 *    DecodeCrontoImage decrypts with. The code points reported are the processed length (a
 *    multiple of 16, so never the one-byte-length value 25). With code type 3 a QR code
 *    therefore reads as a Cronto one.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import velp.StringLookup;

final class QRCodeScannerSDKNativeDecoder {
    private QRCodeScannerSDKNativeDecoder() {
    }

    /** Called by the native DecodeQRImage. */
    static byte[] decodeQRImage(byte[] luminance, int width, int height) {
        Result result = read(luminance, width, height);
        return result == null ? null : result.getText().getBytes(StandardCharsets.UTF_8);
    }

    /** Called by the native PredecodeCrontoImage. */
    static QRCodeScannerSDKJNIResult predecodeCronto(byte[] luminance, int width, int height) throws Exception {
        Result result = read(luminance, width, height);
        if (result == null) {
            return null;
        }
        byte[] payload = rawBytes(result);
        byte[] field = new byte[(payload.length + 2 + 15) / 16 * 16];
        field[0] = (byte) (payload.length >> 8);
        field[1] = (byte) payload.length;
        System.arraycopy(payload, 0, field, 2, payload.length);
        Cipher cipher = Cipher.getInstance(StringLookup.lookup(1378));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], StringLookup.lookup(1377)),
                new IvParameterSpec(new byte[16]));
        byte[] processed = cipher.doFinal(field);
        return new QRCodeScannerSDKJNIResult(processed, processed.length);
    }

    private static Result read(byte[] luminance, int width, int height) {
        if (luminance == null || width <= 0 || height <= 0 || luminance.length < width * height) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    /** The symbol's byte-mode segments as they are; a symbol without any gives its text. */
    @SuppressWarnings("unchecked")
    private static byte[] rawBytes(Result result) {
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        List<byte[]> segments = metadata == null ? null : (List<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
        if (segments == null) {
            return result.getText().getBytes(StandardCharsets.ISO_8859_1);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] segment : segments) {
            out.write(segment, 0, segment.length);
        }
        return out.toByteArray();
    }
}
