/*
 * Copies the first plane of an Image into a packed byte array. The crop rectangle covers the whole
 * image until setCropRect replaces it; width and height come from the rectangle. getData walks the
 * rectangle row by row using the plane's row and pixel strides, so padded or interleaved planes
 * come out packed, one byte per pixel.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * The luminance of an image (its first plane, Y for the YUV formats) inside a crop rectangle, as
 * width * height bytes, one per pixel, row after row.
 */
public class QRImageData {
    private final Image image;
    private Rect cropRect;

    public QRImageData(Image image) {
        this.image = image;
        this.cropRect = new Rect(0, 0, image.getWidth(), image.getHeight());
    }

    public void setCropRect(Rect cropRect) {
        // The rectangle must lie inside the plane: getData reads the buffer at its offsets without
        // checking them first.
        this.cropRect = cropRect;
    }

    public int getWidth() {
        return cropRect.width();
    }

    public int getHeight() {
        return cropRect.height();
    }

    public byte[] getData() {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int width = getWidth();
        byte[] out = new byte[width * getHeight()];
        for (int y = 0; y < getHeight(); y++) {
            // Index in the buffer where the crop's row y starts. Example: row stride 1280, pixel
            // stride 1, crop left 100 and top 50 put row 0 at 50 * 1280 + 100 = 64100.
            int row = (cropRect.top + y) * rowStride + cropRect.left * pixelStride;
            for (int x = 0; x < width; x++) {
                // The absolute get leaves the buffer's position untouched, so repeated calls read
                // the same data.
                out[y * width + x] = buffer.get(row + x * pixelStride);
            }
        }
        return out;
    }
}
