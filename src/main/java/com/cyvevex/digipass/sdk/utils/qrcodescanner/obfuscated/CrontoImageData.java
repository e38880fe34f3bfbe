/*
 * Wraps a QRImageData limited to the given rectangle and forwards every call to it. The rectangle
 * must lie inside the image, because getData reads the image plane at the rectangle's offsets, and
 * each getData call makes a fresh copy.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

import android.graphics.Rect;
import android.media.Image;

/**
 * The part of an image inside a rectangle, as the Cronto pre-decoder reads it: the luminance
 * bytes, width * height, row after row.
 */
public class CrontoImageData {
    private final QRImageData luminance;

    public CrontoImageData(Image image, Rect rect) {
        luminance = new QRImageData(image);
        luminance.setCropRect(rect);
    }

    public byte[] getData() {
        return luminance.getData();
    }

    public int getWidth() {
        return luminance.getWidth();
    }

    public int getHeight() {
        return luminance.getHeight();
    }
}
