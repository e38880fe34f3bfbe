/*
 * Sets the underline color field of a TextPaint to the given color value.
 */
package it.telvoro.ui;

import android.text.TextPaint;

public final class PaintUnderlineColor {
    
    public static void setUnderlineColor(final TextPaint textPaint, final int color) {
        textPaint.underlineColor = color;
    }
}
