/*
 * Binds the radio item layout: inflate creates it, and bind finds the label, radio button and
 * description by id. bind then returns them with the ConstraintLayout root, or throws an exception
 * naming the first view that is missing.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velp.StringLookup;

public final class RadioItemBinding
implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView label;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final MaterialTextView description;

    private RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView label, @NonNull RadioButton radioButton, @NonNull MaterialTextView description) {
        this.rootView = rootView;
        this.label = label;
        this.radioButton = radioButton;
        this.description = description;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return RadioItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind gets the item's own root; if
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.radio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RadioItemBinding.bind(root);
    }

    @NonNull
    public static RadioItemBinding bind(@NonNull View rootView) {
        RadioButton radioButton;
        // The field names differ from their ids: label is found by R.id.labelText and description
        // by R.id.descriptionText.
        int id = R.id.labelText;
        MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
        // If label is null, the && stops before id changes, so the error names labelText. If only
        // the radio button is missing, id is already R.id.radioButton.
        if (label != null && (radioButton = ViewBindings.findChildViewById(rootView, id = R.id.radioButton)) != null) {
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id = R.id.descriptionText);
            if (description != null) {
                return new RadioItemBinding((ConstraintLayout)rootView, label, radioButton, description);
            }
        }
        // The resource name of the missing id is appended to the looked-up string to form the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.get(2664).concat(missingId));
    }
}
