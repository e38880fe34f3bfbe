/*
 * Gives typed access to the six child views of the form layout. inflate creates the layout and
 * passes its root to bind. bind finds each child by id and either builds the binding or throws a
 * NullPointerException whose message ends with the resource name of the first view it could not
 * find.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velp.StringLookup;

public final class FormBinding
implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final MaterialTextView footerView;

    private FormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout formLayout, @NonNull MaterialTextView titleView, @NonNull ImageView startIcon, @NonNull ImageView endIcon, @NonNull LinearLayout buttonRow, @NonNull MaterialTextView footerView) {
        this.rootView = rootView;
        this.formLayout = formLayout;
        this.titleView = titleView;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.buttonRow = buttonRow;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        return FormBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and then added with addView, so bind always
        // receives the inflated root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FormBinding.bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        MaterialTextView titleView;
        // id always holds the id of the most recent lookup, since it is set before the call in
        // both the plain and the inline forms. So when the chain stops at a null, for example a
        // missing endIcon, getResourceName names that view.
        int id = R.id.formLayout;
        ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
        if (formLayout != null && (titleView = ViewBindings.findChildViewById(rootView, id = R.id.titleView)) != null) {
            ImageView endIcon;
            id = R.id.startIcon;
            ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon != null && (endIcon = ViewBindings.findChildViewById(rootView, id = R.id.endIcon)) != null) {
                MaterialTextView footerView;
                id = R.id.buttonRow;
                LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
                if (buttonRow != null && (footerView = ViewBindings.findChildViewById(rootView, id = R.id.footerView)) != null) {
                    // The root must be a ConstraintLayout for this cast to succeed.
                    return new FormBinding((ConstraintLayout)rootView, formLayout, titleView, startIcon, endIcon, buttonRow, footerView);
                }
            }
        }
        // This is only reached when some lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.get(2662).concat(missingId));
    }
}
