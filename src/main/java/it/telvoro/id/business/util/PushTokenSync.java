/*
 * Keeps the server informed of this device's push token for each stored account. startSync deletes
 * the Firebase installation, then the messaging token, then fetches a fresh token and sends it for
 * each eligible account. refreshToken fetches the current token and sends it only for accounts
 * whose send hasn't been confirmed. Eligibility is a per-license named flag in AuthPrefs. A
 * per-license scoped flag records the server's confirmation: it is cleared before a resend and set
 * when the server replies with the expected response. Each send carries an OTP code that
 * SecurityService derives from the license and the token.
 */
package it.telvoro.id.business.util;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import prefs.AuthPrefs;

import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.NotificationResponse;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushTokenSync {

    private final SecurityService accountStore;
    private static final String tag = null;

    static {
        // Runs when the class is initialised, before any method reads a velp.StringLookup entry.
        velp.StringLookup.load(PushTokenSync.class, 232);
    }

    public PushTokenSync(SecurityService accountStore) {
        this.accountStore = accountStore;
    }

    private void sendTokenToAccounts(String token) {
        try {
            // An SdkException from listing accounts or from generating an OTP ends the loop.
            // Accounts after the failing one then get no request in this pass.
            for (Account account : accountStore.listAccounts()) {
                String license = account.getLicense();

                // Check if token update is needed
                if (!AuthPrefs.getInstance().isNamedFlag(license)) {
                    continue;
                }

                // Reset feedback flag before sending
                AuthPrefs.getInstance().setScopedFlag(license, false);

                // The request is asynchronous and the loop doesn't wait for it. Its outcome only
                // updates the scoped flag later.
                sendNotificationRequest(license, accountStore.generateOtpCode(license, token));
            }
        } catch (SdkException error) {
            Log.d(tag, velp.StringLookup.get(2641) + error.getMessage());
        }
    }

    private void sendNotificationRequest(String license, String otpCode) {
        LicenseApiClient.getInstance().sendNotification(license, otpCode, new Callback<NotificationResponse>() {
            @Override
            public void onResponse(@NonNull Call<NotificationResponse> call, @NonNull Response<NotificationResponse> response) {
                // An HTTP error leaves the scoped flag false, so the next refreshToken sends for
                // this license again.
                if (!response.isSuccessful()) {
                    return;
                }

                NotificationResponse notificationResponse = response.body();

                // Check for successful notification delivery
                if (notificationResponse != null
                        && notificationResponse.getResponse() != null
                        && notificationResponse.getResponse().equals(velp.StringLookup.get(250))) {

                    // Set feedback flag indicating notification was confirmed
                    AuthPrefs.getInstance().setScopedFlag(license, true);
                } else {
                    Log.d(PushTokenSync.tag, velp.StringLookup.get(251));
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationResponse> call, @NonNull Throwable t) {
                // A network failure also leaves the scoped flag false, which makes the license
                // eligible for a retry.
                Logger.log(Logger.Type.ERROR, velp.StringLookup.get(252), velp.StringLookup.get(253));
                Log.d(PushTokenSync.tag, velp.StringLookup.get(254));
            }
        });
    }

    public void startSync() {
        // Each step starts only after the previous one succeeds. A failure at any step stops the
        // chain, and nothing is sent.
        FirebaseInstallations.getInstance()
                .delete()
                .addOnSuccessListener(result -> onInstallationDeleted(result));
    }

    private void onInstallationDeleted(Void unused) {
        FirebaseMessaging.getInstance()
                .deleteToken()
                .addOnSuccessListener(result -> onTokenDeleted(result));
    }

    private void onTokenDeleted(Void unused) {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnSuccessListener(pushToken -> sendTokenToAccounts(pushToken));
    }

    public void refreshToken() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnSuccessListener(deviceToken -> sendPendingTokens(deviceToken));
    }

    /**
     * Unlike sendTokenToAccounts, this doesn't clear the scoped flag and it skips confirmed
     * licenses. For example, if named flags are true for A and B and only B is confirmed, only A
     * is sent.
     */
    private void sendPendingTokens(String deviceToken) {
        try {
            for (Account account : accountStore.listAccounts()) {
                String license = account.getLicense();

                // Check if token update is needed
                if (!AuthPrefs.getInstance().isNamedFlag(license)) {
                    continue;
                }

                // Skip if notification was already confirmed
                if (AuthPrefs.getInstance().isScopedFlag(license)) {
                    continue;
                }

                sendNotificationRequest(license, accountStore.generateOtpCode(license, deviceToken));
            }
        } catch (SdkException error) {
            Log.d(tag, velp.StringLookup.get(2642) + error.getMessage());
        }
    }
}
