/*
 * Holds direct references to the three buttons of the dialog_buttons layout and to the ScrollView
 * at its root. inflate builds the hierarchy and hands the root to bind, which looks up the
 * platform ids button1, button2 and button3 in that order and throws if any is absent. Nothing is
 * bound; callers configure the buttons through the public fields.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.telvoro.ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    /**
     * The same object as rootView, exposed under its own name.
     */
    @NonNull
    public final ScrollView scrollView;

    private DialogButtonsBinding(@NonNull ScrollView rootView, @NonNull Button firstButton,
                                 @NonNull Button secondButton, @NonNull Button thirdButton,
                                 @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned View the layout root rather than the
        // parent, which bind needs; attachment is then done by hand. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View view) {
        // id always holds the id being searched, so after a failed lookup it names the first
        // missing button.
        int id = android.R.id.button1;
        Button firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = android.R.id.button2;
            Button secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = android.R.id.button3;
                Button thirdButton = ViewBindings.findChildViewById(view, id);
                if (thirdButton != null) {
                    // Assumes the root is a ScrollView; a root of another type throws
                    // ClassCastException.
                    ScrollView scrollView = (ScrollView) view;
                    return new DialogButtonsBinding(scrollView, firstButton, secondButton,
                            thirdButton, scrollView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        // The message is a looked-up prefix followed by the resource name of the missing id, such
        // as android:id/button2 when only the second button is absent.
        throw new NullPointerException(velp.StringLookup.get(2757).concat(missingId));
    }
}
