/*
 * Decodes a still android.media.Image into text, trying the native decoders that expectedCodeType
 * selects as a bit mask: bit 2 for the second code type and bit 1 for QR. The second type is tried
 * first, QR is tried only if that found nothing, and the result holder reports which one
 * succeeded. Invalid input and every failure, including a failed native library load, surface as
 * QRCodeScannerSDKException.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.graphics.Rect;
import android.media.Image;

import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.CrontoImageData;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.QRImageData;

import java.nio.charset.StandardCharsets;

import velp.StringLookup;

public class QRCodeScannerSDK {

    /**
     * @hide
     *
     * Prevents the class from being instantiated
     */
    protected QRCodeScannerSDK(){}

    /**
     * Immutable result holder whose private constructor means only decodeImage creates one. When
     * nothing is decoded, the data is null and the format is -1.
     */
    public static class QRCodeScannerSDKDecodingResultData {

        private String scannedImageData;
        private int scannedImageFormat;

        public String getScannedImageData() {
            return scannedImageData;
        }

        public int getScannedImageFormat() {
            return scannedImageFormat;
        }

        private QRCodeScannerSDKDecodingResultData(String aScannedImageData, int aScannedImageFormat) {
            scannedImageData = aScannedImageData;
            scannedImageFormat = aScannedImageFormat;
        }
    }

    /**
     * @brief Allows for the decoding of an image.<br>
     * <br>
     * @param scannedImage The image to decode<br>
     * @param expectedCodeType The expected code type of the image (1: QR code, 2: Cronto code, 3: both)<br>
     *
     * <br>
     * @retval An {@link QRCodeScannerSDKDecodingResultData} object containing the decoded image and its associated type<br>
     * <br>
     *
     * @exception <code>QRCodeScannerSDKException</code> This exception is thrown if one of the following error occurs: <br>
     *                                   - QRCodeScannerSDKErrorCodes.INVALID_CODE_TYPE<br>
     *                                   - QRCodeScannerSDKErrorCodes.INVALID_IMAGE<br>
     *                                   @see <code>errorCode</code> field for other conditions of occurrence of this exception.<br>
     * <br>
     */
    public static QRCodeScannerSDKDecodingResultData decodeImage(Image scannedImage,
                               int expectedCodeType)
            throws
            QRCodeScannerSDKException, LinkageError {

        try {
            // Runs on every decode. Loading an already loaded library again has no effect, and a
            // load failure is caught below as -4505.
            System.loadLibrary( StringLookup.lookup(4565) );

            String codeData = null;
            int codeType = -1;

            // Only 1, 2 and 3 are accepted; 0, 4 or negative values give -4507 before the image is
            // touched.
            if (expectedCodeType < 1 ||
                    expectedCodeType > 3) {
                throw new QRCodeScannerSDKException(-4507);
            }

            if (scannedImage == null)
              throw new QRCodeScannerSDKException(-4505);

            //Try to decode Cronto Image
            if ((expectedCodeType & 2) == 2) {

                // The crop rectangle covers the whole frame.
                CrontoImageData crontoImageData = new CrontoImageData(scannedImage,
                        new Rect(0, 0, scannedImage.getWidth(), scannedImage.getHeight()));

                codeData = QRCodeScannerSDKJNIWrapper.DecodeCrontoImage(crontoImageData.getData(), crontoImageData.getWidth(), crontoImageData.getHeight());

                if (codeData != null) {
                    codeType = 2;
                }
            }

            //Try to decode QR Code
            if (codeData == null &&
                ((expectedCodeType & 1) == 1)) {

                // With expectedCodeType 3, if the second-type decoder returns null, this block
                // runs and a non-null byte result gives type 1. With expectedCodeType 2 alone,
                // this block is skipped.
                QRImageData qrImageData = new QRImageData(scannedImage);
                qrImageData.setCropRect(new Rect(0, 0, scannedImage.getWidth(), scannedImage.getHeight()));

                byte[] rawDecodedQR = QRCodeScannerSDKJNIWrapper.DecodeQRImage(qrImageData.getData(), qrImageData.getWidth(), qrImageData.getHeight());

                if (rawDecodedQR != null) {
                    // The raw bytes from the native QR decoder are read as UTF-8.
                    codeData = new String(rawDecodedQR, StandardCharsets.UTF_8);

                    codeType = 1;
                }
            }

            return new QRCodeScannerSDKDecodingResultData(codeData, codeType);

        } catch (QRCodeScannerSDKException qre) {
            throw qre;
        }
        catch (Exception e)
        {
            throw new QRCodeScannerSDKException(-4505, e);
        } catch (UnsatisfiedLinkError ule) {
            throw new QRCodeScannerSDKException(-4505, ule);
        }
    }

}
