/*
 * Converts a dp size to pixels with the context's display metrics; for example, 8 dp at density
 * 2.0 gives 16 px.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/** Converts density-independent pixels to pixels for the screen of a context. */
public final class DpConverter {
    private DpConverter() {
    }

    public static float toPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
