/*
 * Lists accounts under one header row in a RecyclerView and tracks a single selected account.
 * Position 0 is always the header, so every account sits one position after its index in the list.
 * Clicking a row calls onAccountSelected, which stores the account, rebinds every row so only the
 * match shows as activated, and forwards it to the listener; calling the same method from outside
 * preselects.
 */
package it.telvoro.id.ui.home.locked.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AccountChangeListener;
import it.telvoro.id.business.model.Account;
import prefs.AuthPrefs;
import ui.binding.ItemAccountRadioBinding;
import ui.binding.ItemHeaderAccountBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's account choice: a header row, then one selectable row per account. Choosing a row (or
 * preselecting it) marks it and tells the listener.
 */
public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ACCOUNT = 1;

    /**
     * A private copy: setAccounts replaces its contents, so later changes to the caller's list
     * don't reach the adapter.
     */
    private final List<Account> accounts = new ArrayList<>();
    private final String title;
    private final String subtitle;
    private final AccountChangeListener listener;
    /**
     * Compared with equals in bind; null means no row is activated. setAccounts does not clear it,
     * so a selection survives a refresh when an equal account is still present.
     */
    private Account selected;

    public AccountAdapter(String title, String subtitle, AccountChangeListener listener) {
        this.title = title;
        this.subtitle = subtitle;
        this.listener = listener;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        notifyDataSetChanged();
    }

    public void onAccountSelected(Account account) {
        selected = account;
        // A full refresh is needed because the previously activated row and the new one must both
        // be rebound.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onAccountChanged(account);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header: 3 accounts give a count of 4, and an empty list still
        // shows the header.
        return accounts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ACCOUNT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            ItemHeaderAccountBinding header = ItemHeaderAccountBinding.inflate(inflater, parent, false);
            header.titleView.setTitle(title);
            header.titleView.setSubtitle(subtitle);
            return new RecyclerView.ViewHolder(header.getRoot()) { };
        }
        return new AccountViewHolder(ItemAccountRadioBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder is skipped because its texts are set once in onCreateViewHolder.
        // Position 2 binds accounts.get(1).
        if (holder instanceof AccountViewHolder) {
            ((AccountViewHolder) holder).bind(accounts.get(position - 1));
        }
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        private final ItemAccountRadioBinding binding;

        AccountViewHolder(ItemAccountRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Account account) {
            binding.accountIdRow.setRobText(account.getLicense());
            binding.accountUsernameRow.setRobText(account.getUsername());
            binding.accountVlicenseRow.setRobText(account.getVirtualLicense());
            binding.accountUsernameRow.setVisibility(account.hasCredentials() ? View.VISIBLE : View.GONE);
            binding.accountVlicenseRow.setVisibility(account.hasCredentials() ? View.VISIBLE : View.GONE);
            String license = account.getLicense();
            // The notifications icon shows only when both AuthPrefs flags are set for this
            // account's licence.
            boolean push = AuthPrefs.getInstance().isNamedFlag(license) && AuthPrefs.getInstance().isScopedFlag(license);
            binding.notificationsImage.setVisibility(push ? View.VISIBLE : View.GONE);
            binding.contentLayout.setActivated(account.equals(selected));
            binding.contentLayout.setOnClickListener(v -> onAccountSelected(account));
        }
    }
}
