/*
 * Binds the fragment_useful_numbers_emergency layout: inflate creates the tree, and bind resolves
 * six TextViews by id in a fixed order. It returns a binding that holds them, or throws on the
 * first one that is absent. Callers then use the public fields instead of searching the tree
 * again.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.telvoro.id.R;
import velp.StringLookup;

public final class EmergencyNumbersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView aci;

    @NonNull
    public final TextView coast;

    @NonNull
    public final TextView emergency;

    @NonNull
    public final TextView finance;

    @NonNull
    public final TextView frost;

    @NonNull
    public final TextView mountain;

    private EmergencyNumbersBinding(@NonNull LinearLayout root, @NonNull TextView aci,
            @NonNull TextView coast, @NonNull TextView emergency, @NonNull TextView finance,
            @NonNull TextView frost, @NonNull TextView mountain) {
        this.root = root;
        this.aci = aci;
        this.coast = coast;
        this.emergency = emergency;
        this.finance = finance;
        this.frost = frost;
        this.mountain = mountain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmergencyNumbersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. When
     * it is false, parent still shapes the root's layout params, but the root is left unattached
     * for the caller to add.
     */
    @NonNull
    public static EmergencyNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_useful_numbers_emergency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmergencyNumbersBinding bind(@NonNull View rootView) {
        // Each step records its id in missingId before searching, so after a break the variable
        // names the first absent view. If aci, coast and emergency are present but finance is
        // absent, the error names finance, and frost and mountain are never looked up.
        @SuppressWarnings("ConstantConditions")
        int missingId;

        missing: {
        missingId = R.id.aci;
        TextView aci = ViewBindings.findChildViewById(rootView, R.id.aci);
        if (aci == null) { break missing; }
        missingId = R.id.coast;
        TextView coast = ViewBindings.findChildViewById(rootView, R.id.coast);
        if (coast == null) { break missing; }
        missingId = R.id.emergency;
        TextView emergency = ViewBindings.findChildViewById(rootView, R.id.emergency);
        if (emergency == null) { break missing; }
        missingId = R.id.finance;
        TextView finance = ViewBindings.findChildViewById(rootView, R.id.finance);
        if (finance == null) { break missing; }
        missingId = R.id.frost;
        TextView frost = ViewBindings.findChildViewById(rootView, R.id.frost);
        if (frost == null) { break missing; }
        missingId = R.id.mountain;
        TextView mountain = ViewBindings.findChildViewById(rootView, R.id.mountain);
        if (mountain == null) { break missing; }
        return new EmergencyNumbersBinding((LinearLayout) rootView, aci, coast, emergency, finance,
            frost, mountain);
        }
        // Builds the message from the StringLookup string for a fixed key, followed by the full
        // resource name of the missing id.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(StringLookup.lookup(3498).concat(missingResourceName));
    }
}
