/*
 * Static wrappers that fetch a color state list or a drawable by resource id through androidx
 * compat helpers; the private constructor keeps the class from being instantiated.
 */
package resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

@SuppressLint("RestrictedAPI")
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * Delegates to ContextCompat; id must be a color resource id.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes
    int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static @Nullable
    Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        // AppCompatResources also inflates vector drawables on older platforms; callers must
        // handle a null result.
        return AppCompatResources.getDrawable(context, id);
    }
}
