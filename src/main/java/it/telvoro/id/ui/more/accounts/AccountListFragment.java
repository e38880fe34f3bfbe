package it.telvoro.id.ui.more.accounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.AccountListener;

import ui.binding.FragmentAccountsListBinding;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.ui.more.accounts.adapter.AccountAdapter;

import java.util.ArrayList;
import java.util.List;

import pin.RegistrationTypeSelectionFragment;

import velp.StringLookup;

/**
 * Lists the accounts under a header, with a button that opens RegistrationTypeSelectionFragment. Title, subtitle,
 * listener, push flag and accounts are read only when an adapter is built, so set them before the
 * view is created. Title, subtitle and push flag are kept in the arguments as well, so a fragment
 * that the system makes again (rotation, process death) has them; its host sets the listener and
 * the accounts again.
 */
public class AccountListFragment extends Fragment {
    public static final String ARG_ACCOUNT_LIST = null;
    private static final String ARG_TITLE = "title", ARG_SUBTITLE = "subtitle", ARG_PUSH_ENABLED = "pushEnabled";

    private FragmentAccountsListBinding binding;
    private List<Account> accounts = new ArrayList<>();
    private String title;
    private String subtitle;
    private AccountListener listener;
    private boolean pushEnabled;

    static {
        StringLookup.init(AccountListFragment.class, 317);
    }

    private void onAddClick(View v) {
        // The transaction is tagged with the looked-up name so the fragment can be found by tag
        // later.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .hide(this)
                .add(R.id.fragment, RegistrationTypeSelectionFragment.newInstance(), StringLookup.get(2004))
                .commit();
    }

    public static AccountListFragment newInstance(String title, String subtitle, AccountListener listener, boolean pushEnabled) {
        AccountListFragment fragment = new AccountListFragment();
        fragment.setTitle(title);
        fragment.setSubtitle(subtitle);
        fragment.setListener(listener);
        fragment.setPushEnabled(pushEnabled);
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, subtitle);
        args.putBoolean(ARG_PUSH_ENABLED, pushEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            subtitle = getArguments().getString(ARG_SUBTITLE);
            pushEnabled = getArguments().getBoolean(ARG_PUSH_ENABLED);
        }
    }

    /**
     * The list is kept by reference. It reaches the screen only when onCreateView or onResume builds an
     * adapter.
     */
    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAccountsListBinding.inflate(inflater, container, false);

        binding.accounts.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.accounts.setLayoutManager(manager);

        // The adapter copies the accounts into its own list, so later changes to this list show
        // only after a new adapter is built.
        AccountAdapter adapter = new AccountAdapter(title, subtitle, listener, pushEnabled);
        binding.accounts.setAdapter(adapter);
        adapter.updateAccounts(accounts);

        binding.btnAddAccount.setOnClickListener(this::onAddClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh adapter is built each time, picking up any account or setting changes made since
        // the view was created.
        AccountAdapter adapter = new AccountAdapter(title, subtitle, listener, pushEnabled);
        binding.accounts.setAdapter(adapter);
        adapter.updateAccounts(accounts);
    }
}
