/*
 * Sets the underline thickness field of a TextPaint to the given float value.
 */
package it.telvoro.ui;

import android.text.TextPaint;

public final class PaintUnderlineThickness {
    
    public static void setUnderlineThickness(final TextPaint textPaint, final float thickness) {
        textPaint.underlineThickness = thickness;
    }
}
