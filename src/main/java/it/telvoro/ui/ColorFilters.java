/*
 * Wraps construction of a BlendModeColorFilter that applies the given ARGB color with the given
 * blend mode.
 */
package it.telvoro.ui;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class ColorFilters {

    public static BlendModeColorFilter createFilter(final int argb, final BlendMode blendMode) {
        return new BlendModeColorFilter(argb, blendMode);
    }
}
