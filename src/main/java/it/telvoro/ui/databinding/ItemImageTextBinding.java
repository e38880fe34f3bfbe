/*
 * Gives typed access to the image and text views of the item_image_text layout. bind treats the
 * root ConstraintLayout as the container, looks up R.id.image and then R.id.text, and throws with
 * the missing id's name if either is absent. inflate creates the views without attaching them,
 * then adds the root to the parent when asked.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Refers to the same view as rootView.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * Looked up by R.id.image.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialTextView text;

    private ItemImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                                 @NonNull ImageView icon, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned View the layout root; when attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageTextBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even when both children exist.
        ConstraintLayout container = (ConstraintLayout) view;

        // id holds the id being searched, so after a failed lookup it names the missing view.
        int id = R.id.image;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                return new ItemImageTextBinding((ConstraintLayout) view, container, icon, text);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        // The message is a looked-up prefix followed by that resource name.
        throw new NullPointerException(velp.StringLookup.get(2766).concat(missingId));
    }
}
