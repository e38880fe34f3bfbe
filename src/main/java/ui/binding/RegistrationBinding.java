/*
 * Binds activity_registration: a ConstraintLayout holding an included app bar, a ConstraintLayout
 * with id loading_view, a StepsIndicator and a ViewPager2. bind checks the four ids in order and
 * wraps the app bar in its own AppBarBinding. It builds the binding only if all four are present,
 * and otherwise throws naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import it.telvoro.id.R;
import it.telvoro.ui.StepsIndicator;
import velp.StringLookup;

public final class RegistrationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final ConstraintLayout loadingView;

    @NonNull
    public final StepsIndicator registrationStepIndicator;

    @NonNull
    public final ViewPager2 registrationViewpager;

    /**
     * Private, so every instance comes from bind and each field refers to a view found under that
     * root.
     */
    private RegistrationBinding(@NonNull ConstraintLayout root, @NonNull AppBarBinding appBar,
            @NonNull ConstraintLayout loadingView,
            @NonNull StepsIndicator registrationStepIndicator,
            @NonNull ViewPager2 registrationViewpager) {
        this.root = root;
        this.appBar = appBar;
        this.loadingView = loadingView;
        this.registrationStepIndicator = registrationStepIndicator;
        this.registrationViewpager = registrationViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params that match the
        // container while still returning the root itself. The root is then added by hand only
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationBinding bind(@NonNull View rootView) {
        @SuppressWarnings("ConstantConditions")
        int missingId;

        // The app bar is found as a plain View and bound by AppBarBinding.bind before loading_view
        // is searched. An exception from that nested bind therefore surfaces directly, before the
        // remaining ids are checked.
        missing: {
        missingId = R.id.app_bar;
        View appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar == null) { break missing; }
        AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
        missingId = R.id.loading_view;
        ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) { break missing; }
        // If the app bar and loading_view exist but registration_stepIndicator does not, missingId
        // holds that id when break is taken, and registration_viewpager is never looked up.
        missingId = R.id.registration_stepIndicator;
        StepsIndicator registrationStepIndicator = ViewBindings.findChildViewById(rootView, R.id.registration_stepIndicator);
        if (registrationStepIndicator == null) { break missing; }
        missingId = R.id.registration_viewpager;
        ViewPager2 registrationViewpager = ViewBindings.findChildViewById(rootView, R.id.registration_viewpager);
        if (registrationViewpager == null) { break missing; }
        return new RegistrationBinding((ConstraintLayout) rootView, appBarBinding, loadingView,
            registrationStepIndicator, registrationViewpager);
        }
        // The resource name of the first missing id is appended to the StringLookup string for a
        // fixed key.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(StringLookup.lookup(3204).concat(missingResourceName));
    }
}
