/*
 * Second deactivation step, called by LoginResultDispatcher. On error, the deactivation failure
 * text replaces a missing message; workflow errors get a retry dialog and others a toast, both
 * with code 523, unlike the 522 of activation at this step. On success, the access token, virtual
 * license and device id go to the unregister call; no push token is needed.
 */
package it.telvoro.id.ui.more.accounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.telvoro.id.R;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.util.LoginResultDispatcher;

import velp.StringLookup;

class DeactivateLoginCallback implements LoginResultDispatcher.LoginCallback {
    final DeactivateCallback deactivateCallback;

    DeactivateLoginCallback(DeactivateCallback deactivateCallback) {
        this.deactivateCallback = deactivateCallback;
    }

    @Override
    public void onError(@Nullable String errorMessage, boolean isWorkflowResponse) {

        if (errorMessage == null) {
            errorMessage = deactivateCallback.activity.getString(R.string.account_deactivate_notifications_error_failed);
        }
        if (isWorkflowResponse) {
            deactivateCallback.activity.showRetryDialog(errorMessage,
                    523);
        } else {
            deactivateCallback.activity.showErrorToast(errorMessage, 523);
        }

        android.util.Log.d(AccountsActivity.getLogTag(), StringLookup.get(3227));
        deactivateCallback.activity.dismissDialog(deactivateCallback.progressDialog);
    }

    @Override
    public void onSuccess(@NonNull LoginResponse response) {
        String accessToken = response.getAccessToken();
        String virtualLicense = response.getVirtualLicense();
        String deviceId = response.getDeviceId();

        // Asynchronous; the progress dialog stays open until DeactivateUnregistrationCallback
        // handles the outcome.
        LicenseApiClient.getInstance().unregister(accessToken, virtualLicense, deviceId,
                new DeactivateUnregistrationCallback(this));
    }
}
