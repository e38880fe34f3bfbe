/*
 * Last activation step, handling the registration response. Success needs all three: an HTTP
 * success, a body, and a response field equal to a looked-up string. Then the account's named flag
 * is set, push token syncing starts and the list is rebuilt. Anything else, or a transport
 * failure, shows code 523, and every branch closes the progress dialog.
 */
package it.telvoro.id.ui.more.accounts;

import androidx.annotation.NonNull;

import prefs.AuthPrefs;

import it.telvoro.id.R;
import it.telvoro.id.business.network.response.RegistrationResponse;
import it.telvoro.id.business.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velp.StringLookup;

class ActivateRegistrationCallback implements Callback<RegistrationResponse> {
    final ActivateLoginCallback loginCallback;

    ActivateRegistrationCallback(ActivateLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResponse(@NonNull Call<RegistrationResponse> call, @NonNull Response<RegistrationResponse> response) {
        // An HTTP success whose body holds any other value counts as a failure and shows 523.
        if (response.isSuccessful()
                && response.body() != null
                && response.body().getResponse().equals(StringLookup.get(423))) {

            AuthPrefs.getInstance().setNamedFlag(loginCallback.activateCallback.account.getLicense(),
                    true);
            // Syncing starts only here, after the server has accepted the token.
            loginCallback.activateCallback.pushTokenSync.startSync();
            loginCallback.activateCallback.activity.dismissDialog(loginCallback.activateCallback.progressDialog);
            AccountsActivity.resetAccountList(loginCallback.activateCallback.activity);
            android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(424));
        } else {
            android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(425));
            loginCallback.activateCallback.activity.showRetryDialog(loginCallback.activateCallback.activity.getString(R.string.account_activate_notifications_error_failed),
                    523);
            loginCallback.activateCallback.activity.dismissDialog(loginCallback.activateCallback.progressDialog);
        }
    }

    @Override
    public void onFailure(@NonNull Call<RegistrationResponse> call, @NonNull Throwable t) {
        // The failure message is looked up once and used for both the debug log and Logger.
        String message = StringLookup.get(426);
        android.util.Log.d(AccountsActivity.getLogTag(), message);
        Logger.log(Logger.Type.ERROR, StringLookup.get(427), message);
        loginCallback.activateCallback.activity.showRetryDialog(loginCallback.activateCallback.activity.getString(R.string.account_activate_notifications_error_failed),
                523);
        loginCallback.activateCallback.activity.dismissDialog(loginCallback.activateCallback.progressDialog);
    }
}
