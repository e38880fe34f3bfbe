/*
 * Asks the license server whether the device's OS is still accepted. It stores the verdict, the
 * server time and an optional alert in the shared AuthSessionState, then runs the caller's
 * CompletionCallback. checkOsStatus is the entry point: it saves the callback that both apply
 * methods invoke. When the answer can't be used (an HTTP error, an unexpected body or a network
 * failure), the verdict falls back to AuthPrefs.isEnrolled().
 */
package it.telvoro.id.business.util;

import android.content.Context;

import androidx.annotation.NonNull;

import app.constants3.CryptoFacade;

import prefs.AuthPrefs;

import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.OsResponse;
import it.telvoro.id.business.security.AuthSessionState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Responsible for notifying the result of OS checks to the interested classes
 */

public class OsStatusChecker {

    /**
     * Set by checkOsStatus and read by both apply methods, so those run only after a check has
     * started.
     */
    private CompletionCallback completionCallback;
    private final AuthSessionState sessionState = AuthSessionState.getInstance();

    /**
     * Used by the failure path, where no alert is available, so the title and text are passed as
     * null.
     */
    private void applyOsStatus(boolean isInvalid, long responseUtcTimestamp) {
        sessionState.setParams(isInvalid, responseUtcTimestamp, null, null);
        completionCallback.onComplete();
    }

    private void applyOsStatusWithAlert(boolean isInvalid, long responseUtcTimestamp,
                                        String alertTitle, String alertText) {
        sessionState.setParams(isInvalid, responseUtcTimestamp, alertTitle, alertText);
        completionCallback.onComplete();
    }

    public void checkOsStatus(Context context, CompletionCallback callback) {
        this.completionCallback = callback;

        LicenseApiClient.getInstance().checkOs(context, new Callback<OsResponse>() {
            @Override
            public void onResponse(@NonNull Call<OsResponse> call, @NonNull Response<OsResponse> response) {
                // Defaults are valid, timestamp 0 and no alert. They stay in place wherever a
                // branch doesn't overwrite them.
                boolean isInvalid = false;
                long responseUtcTimestamp = 0L;
                String alertTitle = null;
                String alertText = null;

                if (!response.isSuccessful()) {
                    // Response failed, use fallback value from preferences
                    isInvalid = AuthPrefs.getInstance().isEnrolled();
                } else {
                    OsResponse osResponse = response.body();

                    // Process successful response
                    if (osResponse != null
                            && osResponse.getResponse() != null
                            && osResponse.getResponse().equals(velp.StringLookup.get(4741))) {

                        // Extract the server UTC time
                        try {
                            if (response.body() != null) {
                                // The string is parsed, then divided by 1000 with integer division
                                // (e.g. "12345" gives 12) before expandCounter is applied. A
                                // non-numeric value is caught, so the timestamp stays 0 while the
                                // verdict is still read.
                                long serverUtc = Long.parseLong(response.body().getServerUtc()) / 1000;
                                responseUtcTimestamp = CryptoFacade.expandCounter(serverUtc);
                            }
                        } catch (NumberFormatException ignored) {
                        }

                        // Extract status and alert information
                        isInvalid = osResponse.isInvalid();
                        // Persists the server's verdict as the prompt flag. Only this success
                        // branch writes it.
                        AuthPrefs.getInstance().setPromptEnabled(isInvalid);
                        alertTitle = osResponse.getAlertTitle();
                        alertText = osResponse.getAlertText();
                    } else {
                        // Unexpected response format, use fallback
                        isInvalid = AuthPrefs.getInstance().isEnrolled();
                    }
                }

                // Every onResponse branch ends here. The alert fields stay null unless the success
                // branch filled them.
                applyOsStatusWithAlert(isInvalid, responseUtcTimestamp, alertTitle, alertText);
            }

            @Override
            public void onFailure(@NonNull Call<OsResponse> call, @NonNull Throwable t) {
                Logger.log(Logger.Type.ERROR, velp.StringLookup.get(4742), velp.StringLookup.get(4743));
                // Network failure: after logging, the fallback verdict is applied with timestamp 0
                // and no alert.
                boolean fallbackValue = AuthPrefs.getInstance().isEnrolled();
                applyOsStatus(fallbackValue, 0);
            }
        });
    }
}
