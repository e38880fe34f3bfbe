/*
 * Binds activity_registration_type_selection: a ConstraintLayout root with an included app bar and
 * a FrameLayout whose id is content. bind resolves both in order, binding the app bar through
 * AppBarBinding, and throws naming the first id that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.telvoro.id.R;
import velp.StringLookup;

public final class RegistrationTypeSelectionActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarBinding appBar;

    /**
     * Exposed as a plain FrameLayout container; this class puts nothing into it.
     */
    @NonNull
    public final FrameLayout content;

    private RegistrationTypeSelectionActivityBinding(@NonNull ConstraintLayout root,
            @NonNull AppBarBinding appBar, @NonNull FrameLayout content) {
        this.root = root;
        this.appBar = appBar;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RegistrationTypeSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationTypeSelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent only to get layout params. addView runs only when
        // attachToParent is true, and then it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_registration_type_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationTypeSelectionActivityBinding bind(@NonNull View rootView) {
        @SuppressWarnings("ConstantConditions")
        int missingId;

        missing: {
        missingId = R.id.app_bar;
        View appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar == null) { break missing; }
        AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
        missingId = R.id.content;
        FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) { break missing; }
        // The cast needs the layout's top element to be a ConstraintLayout. A different root type
        // fails with ClassCastException even when both children are found.
        return new RegistrationTypeSelectionActivityBinding((ConstraintLayout) rootView, appBarBinding, content);
        }
        // Reached only after a break, when missingId holds either app_bar or content.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(StringLookup.lookup(3206).concat(missingResourceName));
    }
}
