/*
 * Gives the registration scan page typed access to its next button, start card and title from
 * fragment_registration_scan. inflate inflates the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind checks the three ids in order and throws, naming the
 * first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

/**
 * View binding of the registration flow's scan page (fragment_registration_scan).
 * rootView is a ConstraintLayout.
 */
public final class ScanRegistrationBinding implements ViewBinding {

    /**
     * Returned by getRoot as a ConstraintLayout. The type is set by the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final CardView startCard;
    @NonNull
    public final TitleView title;

    /**
     * Private, so instances exist only after bind has found all three views.
     */
    private ScanRegistrationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton nextButton,
            @NonNull CardView startCard,
            @NonNull TitleView title) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.startCard = startCard;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanRegistrationBinding bind(@NonNull View rootView) {
        // The order is scan_button_next, scan_button_start, scan_title. id keeps the last id
        // tried, which the error message reports.
        int id = R.id.scan_button_next;
        MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton != null) {
            id = R.id.scan_button_start;
            // Bound to the id scan_button_start but typed as a CardView. The layout view must be a
            // CardView, or the assignment throws ClassCastException.
            CardView startCard = ViewBindings.findChildViewById(rootView, id);
            if (startCard != null) {
                id = R.id.scan_title;
                TitleView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root is cast only after all three lookups succeed. A root of another
                    // type throws ClassCastException here.
                    return new ScanRegistrationBinding(
                            (ConstraintLayout) rootView,
                            nextButton,
                            startCard,
                            title
                    );
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // The prefix comes from StringLookup.get(3874), followed by the name of the missing id.
        throw new NullPointerException(StringLookup.get(3874).concat(resourceName));
    }

    @NonNull
    public static ScanRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanRegistrationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches afterwards, so root is the inflated view and not parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_registration_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
