/*
 * Last deactivation step, handling the unregistration response. Success needs an HTTP success, a
 * body, and a response field equal to a looked-up string. Then both the named and the scoped flag
 * of the account are set to false, the progress dialog closes and the list is rebuilt. Anything
 * else, or a transport failure, shows code 523 and closes the progress dialog.
 */
package it.telvoro.id.ui.more.accounts;

import androidx.annotation.NonNull;

import prefs.AuthPrefs;

import it.telvoro.id.R;
import it.telvoro.id.business.network.response.UnregistrationResponse;
import it.telvoro.id.business.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velp.StringLookup;

class DeactivateUnregistrationCallback implements Callback<UnregistrationResponse> {
    final DeactivateLoginCallback loginCallback;

    DeactivateUnregistrationCallback(DeactivateLoginCallback loginCallback) {
        this.loginCallback = loginCallback;

    }

    @Override
    public void onResponse(@NonNull Call<UnregistrationResponse> call, @NonNull Response<UnregistrationResponse> response) {
        if (response.isSuccessful()
                && response.body() != null
                && response.body().getResponse().equals(StringLookup.get(3169))) {

            // Both flags are cleared here, whereas activation sets only the named flag.
            AuthPrefs.getInstance().setNamedFlag(loginCallback.deactivateCallback.account.getLicense(), false);
            AuthPrefs.getInstance().setScopedFlag(loginCallback.deactivateCallback.account.getLicense(),
                    false);
            loginCallback.deactivateCallback.activity.dismissDialog(loginCallback.deactivateCallback.progressDialog);
            AccountsActivity.resetAccountList(loginCallback.deactivateCallback.activity);
            android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(3170));
        } else {
            android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(3171));
            loginCallback.deactivateCallback.activity.showRetryDialog(loginCallback.deactivateCallback.activity.getString(R.string.account_deactivate_notifications_error_failed),
                    523);
            loginCallback.deactivateCallback.activity.dismissDialog(loginCallback.deactivateCallback.progressDialog);
        }
    }

    @Override
    public void onFailure(@NonNull Call<UnregistrationResponse> call, @NonNull Throwable t) {
        // The failure message is looked up once and used for both the debug log and Logger.
        String message = StringLookup.get(3172);
        android.util.Log.d(AccountsActivity.getLogTag(), message);
        Logger.log(Logger.Type.ERROR, StringLookup.get(3173), message);
        loginCallback.deactivateCallback.activity.showRetryDialog(loginCallback.deactivateCallback.activity.getString(R.string.account_deactivate_notifications_error_failed),
                523);
        loginCallback.deactivateCallback.activity.dismissDialog(loginCallback.deactivateCallback.progressDialog);
    }
}
