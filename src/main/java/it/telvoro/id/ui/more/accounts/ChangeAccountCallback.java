/*
 * Receives the login response of the password-change flow and holds the PIN and account that the
 * next step passes on. An HTTP success goes to LoginResultDispatcher with a ChangeLoginCallback.
 * An HTTP error shows the password-validation error dialog without a code, and a transport failure
 * shows the network error with code 522. Both failure paths close the progress dialog but leave
 * the prompt open.
 */
package it.telvoro.id.ui.more.accounts;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AlertDialog;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.util.LoginResultDispatcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velp.StringLookup;

class ChangeAccountCallback implements Callback<LoginResponse> {
    final AlertDialog progressDialog;
    final AccountsActivity activity;
    /**
     * The PIN as entered, or the saved PIN after fingerprint; ChangeLoginCallback puts it into the
     * intent for AccountChangeActivity.
     */
    final String pin;
    final Account account;

    ChangeAccountCallback(AccountsActivity activity, AlertDialog progressDialog, String pin, Account account) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.pin = pin;
        this.account = account;
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        if (response.isSuccessful()) {
            ChangeLoginCallback loginCallback = new ChangeLoginCallback(this);
            LoginResultDispatcher.dispatch(response.body(), loginCallback);
        } else {
            activity.showErrorDialog(activity.getString(R.string.account_delete_error_validating_password));
            activity.dismissDialog(progressDialog);
        }
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(511) + t.getMessage());
        activity.showRetryDialog(activity.getString(R.string.account_change_pin_network_error),
                522);
        activity.dismissDialog(progressDialog);
    }
}
