/*
 * Adapts a legacy-camera byte array to android.media.Image, so both scanner views hand the decoder
 * the same type. It reports NV21 at the given size, zero for timestamp, transform and scaling
 * mode, and a single plane whose row stride equals the width and whose pixel stride is one. close
 * has nothing to free, since the object holds only the array and two sizes.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * An NV21 preview frame of the legacy camera seen as an {@link Image}: its one plane is the
 * luminance (the first width * height bytes), which is what the decoders read.
 */
class PreviewFrameImage extends Image {
    private final byte[] nv21;
    private final int width;
    private final int height;

    PreviewFrameImage(byte[] nv21, int width, int height) {
        this.nv21 = nv21;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getFormat() {
        return ImageFormat.NV21;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return new Plane[] {new Plane() {
            @Override
            public int getRowStride() {
                return width;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                // wrap then slice gives a new buffer that starts at index 0 with limit width *
                // height, so absolute reads past the luminance bytes throw; a 640 x 480 frame
                // exposes 307200 bytes.
                return ByteBuffer.wrap(nv21, 0, width * height).slice();
            }
        }};
    }

    @Override
    public void close() {
    }
}
