/*
 * Binds fragment_transaction_pages, a ConstraintLayout holding a ViewPager2 with a PageIndicator,
 * plus a ConstraintLayout with id no_transactions_hint and two MaterialTextViews. inflate builds
 * the view tree and passes it to bind. bind resolves the five ids in order and either wraps them
 * in a binding or throws with the name of the first one missing. The binding only holds the
 * references; which of these views are shown is left to its callers.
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

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import it.telvoro.ui.PageIndicator;
import velp.StringLookup;

public final class TransactionPagesBinding implements ViewBinding {
    /**
     * Declared as ConstraintLayout because bind casts the view it is given to that type; getRoot
     * returns the same narrower type.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout noTransactionsHint;

    @NonNull
    public final MaterialTextView noTransactionsMessage;

    @NonNull
    public final MaterialTextView noTransactionsTitle;

    @NonNull
    public final PageIndicator pageIndicator;

    @NonNull
    public final ViewPager2 transactionPages;

    /**
     * Private, so every instance comes from bind after all five lookups succeeded.
     */
    private TransactionPagesBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout noTransactionsHint,
            @NonNull MaterialTextView noTransactionsMessage,
            @NonNull MaterialTextView noTransactionsTitle, @NonNull PageIndicator pageIndicator,
            @NonNull ViewPager2 transactionPages) {
        this.root = root;
        this.noTransactionsHint = noTransactionsHint;
        this.noTransactionsMessage = noTransactionsMessage;
        this.noTransactionsTitle = noTransactionsTitle;
        this.pageIndicator = pageIndicator;
        this.transactionPages = transactionPages;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TransactionPagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionPagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout params. The root is attached afterwards
        // if requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_transaction_pages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionPagesBinding bind(@NonNull View rootView) {
        @SuppressWarnings("ConstantConditions")
        int missingId;

        // The labeled block lets any failed lookup jump straight to the error path. missingId is
        // assigned before each search, so it names the view that failed: for example
        // R.id.page_indicator when the three no_transactions views exist but the indicator does
        // not.
        missing: {
        missingId = R.id.no_transactions_hint;
        ConstraintLayout noTransactionsHint = ViewBindings.findChildViewById(rootView, R.id.no_transactions_hint);
        if (noTransactionsHint == null) { break missing; }
        missingId = R.id.no_transactions_message;
        MaterialTextView noTransactionsMessage = ViewBindings.findChildViewById(rootView, R.id.no_transactions_message);
        if (noTransactionsMessage == null) { break missing; }
        missingId = R.id.no_transactions_title;
        MaterialTextView noTransactionsTitle = ViewBindings.findChildViewById(rootView, R.id.no_transactions_title);
        if (noTransactionsTitle == null) { break missing; }
        missingId = R.id.page_indicator;
        PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, R.id.page_indicator);
        if (pageIndicator == null) { break missing; }
        missingId = R.id.transaction_pages;
        ViewPager2 transactionPages = ViewBindings.findChildViewById(rootView, R.id.transaction_pages);
        if (transactionPages == null) { break missing; }
        return new TransactionPagesBinding((ConstraintLayout) rootView, noTransactionsHint,
            noTransactionsMessage, noTransactionsTitle, pageIndicator, transactionPages);
        }
        // Builds the exception message from the StringLookup string for a fixed key, followed by
        // the missing id's resource name.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(StringLookup.lookup(4119).concat(missingResourceName));
    }
}
