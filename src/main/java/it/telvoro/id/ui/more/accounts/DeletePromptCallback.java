/*
 * Sends the prompt's result to validateAndDeleteAccount, using the typed PIN or, after
 * fingerprint, the saved PIN. Neither path closes the prompt: validateAndDeleteAccount does so
 * only after deleting, and on status -4029 it leaves the prompt open with the wrong-input
 * animation. Reset and cancel do nothing.
 */
package it.telvoro.id.ui.more.accounts;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;

import callbacks.PinListener;
import velp.StringLookup;

class DeletePromptCallback implements PinListener {
    final AccountsActivity activity;
    final Account account;

    DeletePromptCallback(AccountsActivity activity, Account account) {
        this.activity = activity;
        this.account = account;
    }
    @Override
    public void onPinEntered(String pin) {
        activity.validateAndDeleteAccount(pin, account.getLicense());
    }

    @Override
    public void onFingerprintVerified() {
        try {
            SecurityService securityService = new SecurityService(activity.getApplicationContext());
            activity.validateAndDeleteAccount(securityService.getSavedPin(account.getLicense()), account.getLicense());
        } catch (SdkException sdkException) {
            android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(506) + sdkException.getMessage());
            // A failing lookup of the saved PIN stops before the PIN check, and the account stays
            // in place.
            activity.showRetryDialog(activity.getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    @Override
    public void onPinReset() {
    }

    @Override
    public void onPinCancelled() {
    }
}
