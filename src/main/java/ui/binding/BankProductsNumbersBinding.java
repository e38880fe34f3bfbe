/*
 * Wraps one inflated copy of the fragment_useful_numbers_bank_products layout and holds typed
 * references to its ten TextViews, so callers need no id lookups. The inflate overloads create the
 * view tree and pass it to bind. bind checks each child id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The fields are final and set once, so
 * a binding stays tied to the view tree it was built from.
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

public final class BankProductsNumbersBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so a layout whose top element is another
     * type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView americanExpressInOut;

    @NonNull
    public final TextView assimocoIn;

    @NonNull
    public final TextView assimocoOut;

    @NonNull
    public final TextView nexiIn;

    @NonNull
    public final TextView nexiOut;

    @NonNull
    public final TextView nexiUsa;

    @NonNull
    public final TextView phoneBankcardIn;

    @NonNull
    public final TextView phoneBankcardOut;

    @NonNull
    public final TextView siapayIn;

    @NonNull
    public final TextView telepassIn;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup returned
     * a view.
     */
    private BankProductsNumbersBinding(@NonNull LinearLayout root,
            @NonNull TextView americanExpressInOut, @NonNull TextView assimocoIn,
            @NonNull TextView assimocoOut, @NonNull TextView nexiIn, @NonNull TextView nexiOut,
            @NonNull TextView nexiUsa, @NonNull TextView phoneBankcardIn,
            @NonNull TextView phoneBankcardOut, @NonNull TextView siapayIn,
            @NonNull TextView telepassIn) {
        this.root = root;
        this.americanExpressInOut = americanExpressInOut;
        this.assimocoIn = assimocoIn;
        this.assimocoOut = assimocoOut;
        this.nexiIn = nexiIn;
        this.nexiOut = nexiOut;
        this.nexiUsa = nexiUsa;
        this.phoneBankcardIn = phoneBankcardIn;
        this.phoneBankcardOut = phoneBankcardOut;
        this.siapayIn = siapayIn;
        this.telepassIn = telepassIn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root gets no layout params taken from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static BankProductsNumbersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankProductsNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // Attaching stays false here and is done by hand below, so bind always receives the layout
        // root and not the parent. If attachToParent is true, parent must be non-null, or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_useful_numbers_bank_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankProductsNumbersBinding bind(@NonNull View rootView) {
        // missingId is set just before each lookup, so when a lookup returns null and break leaves
        // the block, it holds the id that was not found. For example, if american_express_in_out
        // and both assimoco ids are present but nexi_in is absent, missingId is R.id.nexi_in and
        // the error names it.
        @SuppressWarnings("ConstantConditions")
        int missingId;

        missing: {
        missingId = R.id.american_express_in_out;
        TextView americanExpressInOut = ViewBindings.findChildViewById(rootView, R.id.american_express_in_out);
        if (americanExpressInOut == null) { break missing; }
        missingId = R.id.assimoco_in;
        TextView assimocoIn = ViewBindings.findChildViewById(rootView, R.id.assimoco_in);
        if (assimocoIn == null) { break missing; }
        missingId = R.id.assimoco_out;
        TextView assimocoOut = ViewBindings.findChildViewById(rootView, R.id.assimoco_out);
        if (assimocoOut == null) { break missing; }
        missingId = R.id.nexi_in;
        TextView nexiIn = ViewBindings.findChildViewById(rootView, R.id.nexi_in);
        if (nexiIn == null) { break missing; }
        missingId = R.id.nexi_out;
        TextView nexiOut = ViewBindings.findChildViewById(rootView, R.id.nexi_out);
        if (nexiOut == null) { break missing; }
        missingId = R.id.nexi_usa;
        TextView nexiUsa = ViewBindings.findChildViewById(rootView, R.id.nexi_usa);
        if (nexiUsa == null) { break missing; }
        missingId = R.id.phone_bankcard_in;
        TextView phoneBankcardIn = ViewBindings.findChildViewById(rootView, R.id.phone_bankcard_in);
        if (phoneBankcardIn == null) { break missing; }
        missingId = R.id.phone_bankcard_out;
        TextView phoneBankcardOut = ViewBindings.findChildViewById(rootView, R.id.phone_bankcard_out);
        if (phoneBankcardOut == null) { break missing; }
        missingId = R.id.siapay_in;
        TextView siapayIn = ViewBindings.findChildViewById(rootView, R.id.siapay_in);
        if (siapayIn == null) { break missing; }
        missingId = R.id.telepass_in;
        TextView telepassIn = ViewBindings.findChildViewById(rootView, R.id.telepass_in);
        if (telepassIn == null) { break missing; }
        // Reached only when all ten lookups succeeded.
        return new BankProductsNumbersBinding((LinearLayout) rootView, americanExpressInOut,
            assimocoIn, assimocoOut, nexiIn, nexiOut, nexiUsa, phoneBankcardIn, phoneBankcardOut,
            siapayIn, telepassIn);
        }
        // Turns the numeric id into its full resource name and appends it to the string
        // StringLookup.lookup returns for a fixed key, so the exception message names the missing
        // view.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(StringLookup.lookup(4245).concat(missingResourceName));
    }
}
