/*
 * Shows a list of accounts in a RecyclerView through an AccountAdapter and passes the user's pick
 * to an AccountChangeListener. newInstance stores a copy of the list and an optional preselected
 * account in the arguments bundle. onCreateView reads both back into fields, and onStart builds
 * the adapter from those fields. setAccounts replaces the list in the field and in the arguments,
 * and rebuilds the adapter once the fragment is added. The preselected account is applied to the
 * adapter once and then dropped.
 */
package app.accounts;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.AccountChangeListener;

import ui.binding.SelectAccountBinding;

import it.telvoro.id.business.model.Account;
import it.telvoro.id.ui.home.locked.adapter.AccountAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import velp.StringLookup;

public class AccountSelectFragment extends Fragment {

    // Filled in at class load by StringLookup.
    private static final String accountsArgKey = null;
    private static final String selectedAccountArgKey = null;

    /**
     * Starts empty so setupAdapter has a list before any arguments are read; onCreateView and
     * setAccounts replace it.
     */
    private List<Account> accounts = new ArrayList<>();
    private Account selectedAccount;
    private AccountChangeListener selectionListener;

    static {
        StringLookup.fill(AccountSelectFragment.class, 287);
    }

    public static AccountSelectFragment newInstance(
        List<Account> accounts,
        Account selectedAccount,
        AccountChangeListener selectionListener
    ){
        Bundle argsBundle = new Bundle();

        // ArrayList is Serializable, which putSerializable needs, and the copy keeps later changes
        // to the caller's list out of the arguments; accounts must not be null, because the
        // ArrayList constructor throws on null.
        ArrayList<Account> list = new ArrayList<>(accounts);
        argsBundle.putSerializable(StringLookup.get(4363), list);
        argsBundle.putSerializable(StringLookup.get(4364), selectedAccount);

        AccountSelectFragment fragment = new AccountSelectFragment();
        fragment.setArguments(argsBundle);
        // The listener is held only in this field and is not put in the arguments bundle.
        fragment.setSelectionListener(selectionListener);

        return fragment;
    }

    private void setSelectionListener(AccountChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Builds a new adapter on every call and reads binding, so it works only between onCreateView
     * and onDestroyView.
     */
    private void setupAdapter(){
        AccountAdapter adapter = new AccountAdapter(
            getString(it.telvoro.id.R.string.select_account_title),
            getString(it.telvoro.id.R.string.select_account_subtitle),
            selectionListener
        );
        binding.recycler.setAdapter(adapter);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setAccounts(accounts);
        if(selectedAccount != null){
            adapter.onAccountSelected(selectedAccount);
            // Cleared after one use, here and in the arguments, so later rebuilds, such as one
            // from setAccounts or a view made again, do not select it again.
            selectedAccount = null;
            if(getArguments() != null){
                getArguments().remove(StringLookup.get(4364));
            }
        }
    }

    public void setAccounts(List<Account> accounts) {
        // The given list is stored as is, not copied; null becomes an immutable empty list.
        this.accounts = accounts == null ? Collections.emptyList() : accounts;
        // Kept in the arguments too, so a view made again (onCreateView) shows this list.
        if(getArguments() != null){
            getArguments().putSerializable(StringLookup.get(4363), new ArrayList<>(this.accounts));
        }
        // When the fragment is not yet added, onStart later builds the adapter from the field set
        // above.
        if(isAdded()){
            setupAdapter();
        }
    }

    private SelectAccountBinding binding;

    @Override
    public @Nullable View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        binding = SelectAccountBinding.inflate(inflater, container, false);

        if(getArguments() != null){
            String selectedAccountKey = StringLookup.get(4365);
            String accountsKey = StringLookup.get(4366);
            // API 33 and up use the typed getSerializable overload; older versions fall back to
            // the untyped one with a cast.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                accounts = (List<Account>) getArguments().getSerializable(accountsKey, ArrayList.class);
                selectedAccount = (Account) getArguments().getSerializable(selectedAccountKey, Account.class);
            } else {
                accounts = (ArrayList<Account>) getArguments().getSerializable(accountsKey);
                selectedAccount = (Account) getArguments().getSerializable(selectedAccountKey);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy while the fragment instance lives on; the next onCreateView
        // inflates a new binding.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupAdapter();
    }
}
