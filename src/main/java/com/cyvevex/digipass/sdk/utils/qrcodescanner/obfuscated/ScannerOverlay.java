/*
 * Draws the colour around the aiming square as four rectangles: full-width bands above and below
 * the square, then the pieces to its left and right, so the square itself stays unpainted and each
 * pixel is painted at most once.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Covers the camera preview with a colour, leaving a clear square in the middle (two thirds of
 * the shorter side) where the user aims at the code.
 */
public class ScannerOverlay extends View {
    private final Paint paint = new Paint();

    public ScannerOverlay(Context context, int color) {
        super(context);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Multiplying before dividing keeps integer precision. Example: a 1080 x 1920 view gives
        // side 720, left 180 and top 600.
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top + side, w, h, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, w, top + side, paint);
    }
}
