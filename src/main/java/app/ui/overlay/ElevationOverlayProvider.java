/*
 * Computes surface colors that lighten with elevation by blending an overlay color over a
 * background. The overlay's alpha grows with the logarithm of the elevation in dp and is capped at
 * full. An optional tint layer goes on top, and the background's own alpha is kept. The IfEnabled
 * methods change a color only when overlays are enabled and the color, made opaque, equals the
 * surface color. The ForView methods first add the elevation of the view's ancestors.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;

import velp.StringLookup;

public class ElevationOverlayProvider {

    private final boolean enabled;

    @ColorInt private final int overlayColor;
    @ColorInt private final int overlayTint;
    @ColorInt private final int surfaceColor;

    private final float displayDensity;

    private static final float ZERO_OVERLAY = 0;
    private static final float ZERO_ELEVATION = 0;

    /**
     * Set in the static block to round(0.02 * 255) = round(5.1) = 5.
     */
    private static final int TINT_ALPHA;

    static {
        StringLookup.register(ElevationOverlayProvider.class, 399);
        // Alpha applied to the tint layer, about 2% of 255.
        TINT_ALPHA = (int) Math.round(0.02 * 255);
    }

    /**
     * Reads the theme attributes, falling back to disabled and to color 0, and takes the screen
     * density so that pixel elevations can be turned into dp.
     */
    public ElevationOverlayProvider(@NonNull Context context) {
        this(
                com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(
            boolean enabled,
            @ColorInt int overlayColor,
            @ColorInt int overlayTint,
            @ColorInt int surfaceColor,
            float displayDensity) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.overlayTint = overlayTint;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    private boolean isSurfaceColor(@ColorInt int backgroundColor) {
        // Alpha is forced to 0xFF before the comparison, so a translucent form of the surface
        // color still matches.
        return ColorUtils.setAlphaComponent(backgroundColor, 0xFF) == surfaceColor;
    }

    public int overlayAlpha(float elevation) {
        return Math.round(overlayFraction(elevation) * 255);
    }

    public float overlayFraction(float elevation) {
        // A density or elevation of zero or less gives no overlay, which also keeps the division
        // below from dividing by zero.
        if (displayDensity <= ZERO_OVERLAY || elevation <= ZERO_ELEVATION) return ZERO_OVERLAY;
        float elevationDp = elevation / displayDensity;
        // Example: elevation 8 at density 2 is 4 dp. ln(5) is about 1.609, times 4.5 is 7.24, plus
        // 2 is 9.24, so the fraction is about 0.092 and overlayAlpha gives round(23.6) = 24.
        float elevationFraction = ((float) Math.log1p(elevationDp) * 4.5f + 2f) / 100f;
        return Math.min(elevationFraction, 1f);
    }

    @ColorInt
    public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
        float overlayAlphaFraction = overlayFraction(elevation);
        int backgroundAlpha = Color.alpha(backgroundColor);
        // Blending runs on the opaque background so that its alpha does not weaken the layers. The
        // saved alpha is put back at the end, so a background with alpha 0x80 yields a result with
        // alpha 0x80.
        int backgroundSolidColor = ColorUtils.setAlphaComponent(backgroundColor, 0xFF);

        int compositeColor = MaterialColors.layer(backgroundSolidColor, overlayColor, overlayAlphaFraction);
        // The tint is skipped when no overlay applies or when the tint is fully transparent.
        if (overlayAlphaFraction > 0 && overlayTint != Color.TRANSPARENT) {
            int compositeTint = ColorUtils.setAlphaComponent(overlayTint, TINT_ALPHA);
            compositeColor = MaterialColors.layer(compositeColor, compositeTint);
        }

        return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
    }

    @ColorInt
    public int compositeOverlayForView(@ColorInt int colorSurface, float elevation, @NonNull View view) {
        return compositeOverlay(colorSurface, elevation + getViewElevation(view));
    }

    @ColorInt
    public int compositeOverlayIfEnabled(@ColorInt int backgroundColor, float elevation) {
        return (enabled && isSurfaceColor(backgroundColor))
                ? compositeOverlay(backgroundColor, elevation)
                : backgroundColor;
    }

    @ColorInt
    public int compositeOverlayIfEnabledForView(
            @ColorInt int backgroundColor, float elevation, @NonNull View view) {
        return compositeOverlayIfEnabled(backgroundColor, elevation + getViewElevation(view));
    }

    @ColorInt
    public int surfaceColorWithElevation(float elevation) {
        return compositeOverlayIfEnabled(surfaceColor, elevation);
    }

    @ColorInt
    public int surfaceColorWithElevationForView(float elevation, @NonNull View view) {
        return surfaceColorWithElevation(elevation + getViewElevation(view));
    }

    public float getViewElevation(@NonNull View view) {
        return ViewUtils.getParentAbsoluteElevation(view);
    }

    @ColorInt
    public int getOverlayColor() {
        return overlayColor;
    }

    @ColorInt
    public int getSurfaceColor() {
        return surfaceColor;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
