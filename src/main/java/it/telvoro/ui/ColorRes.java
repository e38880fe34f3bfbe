/*
 * Gives three colour resource ids of the kit's R constant names; the private constructor stops
 * instances from being made.
 */
package it.telvoro.ui;

/** The colours of NavigationalButton's texts and icons. */
public final class ColorRes {
    public static final int TEXT_DARK = R.color.text_dark;
    public static final int TEXT_LIGHT = R.color.text_light;
    public static final int TEXT_MUTED = R.color.text_muted;

    private ColorRes() {
    }
}
