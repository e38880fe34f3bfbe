/*
 * Feeds a RecyclerView one header row built from title and subtitle, then one row per account held
 * in the adapter's own copy of the list. Each account row shows either full or base information,
 * and for ten seconds after the account's last OTP generation it swaps its menu button for a
 * countdown. The row's menu shows push activation or deactivation depending on pushEnabled and two
 * AuthPrefs flags for the account's license. Each menu choice is forwarded to the AccountListener
 * when one is set.
 */
package it.telvoro.id.ui.more.accounts.adapter;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AccountListener;

import prefs.AuthPrefs;

import ui.binding.ItemAccountBinding;
import ui.binding.ItemHeaderAccountBinding;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;

import java.util.ArrayList;
import java.util.List;

import velp.StringLookup;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ACCOUNT = 1; // distinct from the header's type

    /**
     * Adapter position p for p >= 1 maps to accounts.get(p - 1), because position 0 is always the
     * header.
     */
    private final List<Account> accounts = new ArrayList<>();
    private final String title;
    private final String subtitle;
    private final AccountListener listener;
    private final boolean pushEnabled;

    static {
        StringLookup.init(AccountAdapter.class, 294);
    }

    public AccountAdapter(String title, String subtitle, AccountListener listener, boolean pushEnabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.listener = listener;
        this.pushEnabled = pushEnabled;
    }

    /**
     * The old size is read before clearing. Example: with 3 old and 2 new accounts the calls are
     * removed(1, 3) and then inserted(1, 2). The elements are
     * copied, so later changes to the caller's list are not seen here.
     */
    public void updateAccounts(List<Account> accounts) {
        int oldSize = this.accounts.size();
        this.accounts.clear();
        // Ranges start at 1 to skip the header. With an empty old list this notifies a removal of
        // 0 items. A null argument would throw NullPointerException at addAll.
        notifyItemRangeRemoved(1, oldSize);
        this.accounts.addAll(accounts);
        notifyItemRangeInserted(1, accounts.size());
    }

    /**
     * True only if the account is non-null, pushEnabled is set, and the license does not have both
     * flags. Example: named flag true and scoped flag false gives true.
     */
    boolean canActivatePush(Account account) {
        return account != null && pushEnabled && (!AuthPrefs.getInstance().isNamedFlag(account.getLicense()) || !AuthPrefs.getInstance().isScopedFlag(account.getLicense()));
    }

    /**
     * Ignores pushEnabled and requires both flags, so for a non-null account this and
     * canActivatePush are never both true; with the flags true and false, only activation is
     * offered.
     */
    boolean canDeactivatePush(Account account) {
        if (account == null) {
            return false;
        }

        return AuthPrefs.getInstance().isNamedFlag(account.getLicense()) && AuthPrefs.getInstance().isScopedFlag(account.getLicense());
    }

    // One header row followed by one row per account
    @Override
    public int getItemCount() {
        return accounts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }

        return VIEW_TYPE_ACCOUNT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountViewHolder) {
            Account account = accounts.get(position - 1);
            if (account != null) {
                AccountAdapter.AccountViewHolder accountHolder = (AccountAdapter.AccountViewHolder) holder;
                accountHolder.bind(account);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // Title and subtitle are written once when the header holder is created, not on bind.
            // Passing false leaves attaching the inflated view to RecyclerView.
            return new AccountAdapter.HeaderViewHolder(ItemHeaderAccountBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false),
                    title,
                    subtitle);
        } else {
            return new AccountAdapter.AccountViewHolder(ItemAccountBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false));
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(ItemHeaderAccountBinding binding, String title, String subtitle) {
            super(binding.getRoot());

            binding.titleView.setTitle(title);
            binding.titleView.setSubtitle(subtitle);
        }
    }

    /**
     * Inner, not static, because it uses the adapter's listener and the canActivatePush and
     * canDeactivatePush checks.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {

        private final ItemAccountBinding binding;
        /**
         * At most one countdown per holder; bind cancels the previous one before deciding on a new
         * one.
         */
        private CountDownTimer timer;

        AccountViewHolder(ItemAccountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Account account) {
            // hasCredentials picks which of the two information blocks is visible. The license is
            // written to both, so it shows either way.
            if (account.hasCredentials()) {
                binding.accountInformationFull.setVisibility(View.VISIBLE);
                binding.accountInformationBase.setVisibility(View.GONE);
            } else {
                binding.accountInformationFull.setVisibility(View.GONE);
                binding.accountInformationBase.setVisibility(View.VISIBLE);
            }
            binding.accountIdBase.setRobText(account.getLicense());

            binding.accountId.setRobText(account.getLicense());
            binding.accountUsername.setRobText(account.getUsername());
            binding.accountVlicense.setRobText(account.getVirtualLicense());

            // Within 10 seconds of the last generation, a countdown replaces the menu button
            long diff = System.currentTimeMillis() - account.getLastOtpGeneration();
            // diff > 0 excludes a generation time equal to now or in the future. Example:
            // generated 3500 ms ago gives a 6500 ms timer whose first tick shows 6 (integer
            // division). A recycled row's countdown for its former account ends here.
            if (timer != null) {
                timer.cancel();
            }
            if (diff < 10000L && diff > 0) {
                binding.preferencesButton.setVisibility(View.GONE);
                binding.progressContainer.setVisibility(View.VISIBLE);

                timer = new CountDownTimer(10000L - diff, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.progressText.setText(String.valueOf(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Leaves the row in the same state as the else branch below once the
                        // remaining time has run out.
                        binding.preferencesButton.setVisibility(View.VISIBLE);
                        binding.progressContainer.setVisibility(View.GONE);
                    }
                };

                timer.start();
            } else {
                binding.preferencesButton.setVisibility(View.VISIBLE);
                binding.progressContainer.setVisibility(View.GONE);
            }

            // Set again on each bind, so a recycled row's menu acts on the account it currently
            // shows.
            binding.preferencesButton.setOnClickListener(v -> showPopupMenu(account, v));
        }

        private void showPopupMenu(Account account, View view) {
            // The menu is anchored to preferencesButton. The two push items are only ever made
            // visible here, never hidden.
            PopupMenu popup = new PopupMenu(binding.getRoot().getContext(), binding.preferencesButton);
            popup.inflate(R.menu.account);

            if (canActivatePush(account)) {
                popup.getMenu().findItem(R.id.push_activate).setVisible(true);
            }
            if (canDeactivatePush(account)) {
                popup.getMenu().findItem(R.id.push_deactivate).setVisible(true);
            }

            popup.setOnMenuItemClickListener(item -> handleMenuItem(account, item));
            popup.show();
        }

        private boolean handleMenuItem(Account account, MenuItem item) {
            if (item.getItemId() == R.id.push_activate) {

                if (listener != null) {
                    listener.onPushActivationRequested(account);
                }
            } else if (item.getItemId() == R.id.push_deactivate) {
                if (listener != null) {
                    listener.onPushDeactivationRequested(account);
                }
            } else if (item.getItemId() == R.id.change_pin) {
                if (listener != null) {
                    listener.onAccountUpdated(account);
                }
            } else if (item.getItemId() == R.id.delete) {
                if (listener != null) {
                    listener.onAccountRemoved(account);
                }
            }
            // Returns true for every item, including ids not matched above, so the click is
            // treated as handled even when listener is null and nothing is called.
            return true;
        }
    }
}
