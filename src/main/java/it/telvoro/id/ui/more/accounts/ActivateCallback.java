/*
 * Receives the login response of the activation flow and carries the state that the later steps
 * need. An HTTP success is handed to LoginResultDispatcher with an ActivateLoginCallback built on
 * this object. An HTTP error or a transport failure shows code 522 and closes the progress dialog.
 * On Android, Retrofit delivers these callbacks on the main thread, so the dialogs are shown
 * directly.
 */
package it.telvoro.id.ui.more.accounts;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AlertDialog;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.util.LoginResultDispatcher;
import it.telvoro.id.business.util.PushTokenSync;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velp.StringLookup;

class ActivateCallback implements Callback<LoginResponse> {
    /**
     * These fields are package-private so the next steps can reach them: pushToken goes into the
     * registration call, while account and pushTokenSync are used once the registration succeeds.
     */
    final AlertDialog progressDialog;
    final PushTokenSync pushTokenSync;
    final Account account;
    final AccountsActivity activity;
    final String pushToken;

    ActivateCallback(AccountsActivity activity, AlertDialog progressDialog, String pushToken, Account account, PushTokenSync pushTokenSync) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.pushToken = pushToken;
        this.account = account;
        this.pushTokenSync = pushTokenSync;
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        if (response.isSuccessful()) {
            LoginResultDispatcher.LoginCallback loginCallback = new ActivateLoginCallback(this);
            LoginResultDispatcher.dispatch(response.body(), loginCallback);
        } else {
            android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(507));
            activity.showRetryDialog(activity.getString(R.string.account_activate_notifications_error_failed),
                    522);
            activity.dismissDialog(progressDialog);
        }
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(508));
        activity.showRetryDialog(activity.getString(R.string.account_activate_notifications_error_failed),
                522);
        activity.dismissDialog(progressDialog);
    }
}
