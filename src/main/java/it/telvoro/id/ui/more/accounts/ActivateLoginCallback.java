/*
 * Second activation step, called by LoginResultDispatcher with the parsed login result. On error,
 * the activation failure text replaces a missing message; workflow errors get a retry dialog and
 * others a toast, both with code 522, and the progress dialog closes. On success, the access
 * token, virtual license and device id from the response are sent with the push token to register
 * the device for notifications.
 */
package it.telvoro.id.ui.more.accounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.telvoro.id.R;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.util.LoginResultDispatcher;

import velp.StringLookup;

class ActivateLoginCallback implements LoginResultDispatcher.LoginCallback {
    final ActivateCallback activateCallback;

    ActivateLoginCallback(ActivateCallback activateCallback) {
        this.activateCallback = activateCallback;
    }

    @Override
    public void onError(@Nullable String errorMessage, boolean isWorkflowResponse) {

        if (errorMessage == null) {
            errorMessage = activateCallback.activity.getString(R.string.account_activate_notifications_error_failed);
        }
        if (isWorkflowResponse) {
            activateCallback.activity.showRetryDialog(errorMessage,
                    522);
        } else {
            activateCallback.activity.showErrorToast(errorMessage, 522);
        }

        android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(3148));
        activateCallback.activity.dismissDialog(activateCallback.progressDialog);
    }

    @Override
    public void onSuccess(@NonNull LoginResponse response) {
        String accessToken = response.getAccessToken();
        String virtualLicense = response.getVirtualLicense();
        String deviceId = response.getDeviceId();

        // Asynchronous; the progress dialog stays open until ActivateRegistrationCallback handles
        // the outcome, reading the account and dialog back through this object.
        LicenseApiClient.getInstance().register(accessToken, virtualLicense, deviceId,
                activateCallback.pushToken,
                new ActivateRegistrationCallback(this));
    }
}
