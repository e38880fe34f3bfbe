/*
 * Gives typed access to the icon and text views of the item_icon_text layout, whose root is a
 * ConstraintLayout. inflate creates the views and passes the root to bind, which looks up
 * R.id.icon and then R.id.text and throws if either is absent. Nothing is bound to the views.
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

public final class ItemIconTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialTextView text;

    private ItemIconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflate keeps the returned View the layout root; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconTextBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the exception below names the first id that was not
        // found.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                // The cast assumes the root is a ConstraintLayout; another type throws
                // ClassCastException.
                return new ItemIconTextBinding((ConstraintLayout) view, icon, text);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        // The message is a looked-up prefix followed by the resource name of the missing id.
        throw new NullPointerException(velp.StringLookup.get(2765).concat(missingId));
    }
}
