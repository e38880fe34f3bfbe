/*
 * Turns the prompt's result into a call to unregisterAccount. A typed PIN closes the prompt first.
 * A verified fingerprint fetches the saved PIN and leaves the prompt open, since unregisterAccount
 * closes it only after signing succeeds. Reset and cancel do nothing.
 */
package it.telvoro.id.ui.more.accounts;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.model.AuthenticationMethod;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;

import callbacks.PinListener;
import velp.StringLookup;

/**
 * Handles the PIN or fingerprint input for deactivating the account's notifications
 */
class DeactivatePromptCallback implements PinListener {
    final Account account;
    final AccountsActivity activity;

    DeactivatePromptCallback(AccountsActivity activity, Account account) {
        this.activity = activity;
        this.account = account;
    }
    @Override
    public void onPinEntered(String pin) {
        AccountsActivity.getDialog(activity).dismiss();
        activity.unregisterAccount(pin, account, AuthenticationMethod.PIN);
    }

    @Override
    public void onFingerprintVerified() {
        try {
            SecurityService securityService = new SecurityService(activity.getApplicationContext());
            activity.unregisterAccount(securityService.getSavedPin(account.getLicense()),
                    account, AuthenticationMethod.FINGERPRINT);
        } catch (SdkException sdkException) {
            android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(495) + sdkException.getMessage());
            // A failing lookup of the saved PIN stops the flow here with the SDK's code, before
            // any signing is attempted.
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
