/*
 * Binds the two-label layout, whose root is a LinearLayout holding two MaterialTextViews. inflate
 * creates the layout and hands the root to bind, which finds both labels by id and returns them
 * together or throws an exception naming the missing one.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velp.StringLookup;

public final class TwoLabelBinding
implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialTextView firstLabel;
    @NonNull
    public final MaterialTextView secondLabel;

    private TwoLabelBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView firstLabel, @NonNull MaterialTextView secondLabel) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return TwoLabelBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to build layout params at inflate time, and attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.two_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TwoLabelBinding.bind(root);
    }

    @NonNull
    public static TwoLabelBinding bind(@NonNull View rootView) {
        MaterialTextView secondLabel;
        // firstLabel comes from R.id.firstLabelText and secondLabel from R.id.secondLabelText. id
        // holds whichever was looked up last, so a missing second label is reported as
        // secondLabelText.
        int id = R.id.firstLabelText;
        MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
        if (firstLabel != null && (secondLabel = ViewBindings.findChildViewById(rootView, id = R.id.secondLabelText)) != null) {
            // The root must be a LinearLayout for this cast to succeed.
            return new TwoLabelBinding((LinearLayout)rootView, firstLabel, secondLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.get(2767).concat(missingId));
    }
}
