/*
 * Receives the login response of the deactivation flow; it has the same shape as the activation
 * callback, but with no push token. An HTTP success goes to LoginResultDispatcher with a
 * DeactivateLoginCallback. An HTTP error or a transport failure shows code 522 and closes the
 * progress dialog.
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

class DeactivateCallback implements Callback<LoginResponse> {
    final AlertDialog progressDialog;
    final AccountsActivity activity;
    /**
     * Read by DeactivateUnregistrationCallback to clear this account's flags.
     */
    final Account account;

    DeactivateCallback(AccountsActivity activity, AlertDialog progressDialog, Account account) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.account = account;
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        if (response.isSuccessful()) {
            LoginResultDispatcher.LoginCallback loginCallback = new DeactivateLoginCallback(this);
            LoginResultDispatcher.dispatch(response.body(), loginCallback);
        } else {
            android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(509));
            activity.showRetryDialog(activity.getString(R.string.account_deactivate_notifications_error_failed),
                    522);
            activity.dismissDialog(progressDialog);
        }
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(510));
        activity.showRetryDialog(activity.getString(R.string.account_deactivate_notifications_error_failed),
                522);
        activity.dismissDialog(progressDialog);
    }
}
