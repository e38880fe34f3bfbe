package it.telvoro.id.business.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.telvoro.id.business.network.response.LoginResponse;

public class LoginResultDispatcher {

    public interface LoginCallback {
        void onSuccess(@NonNull LoginResponse response);
        void onError(@Nullable String message, boolean shouldLock);
    }

    /**
     * A null response or a null esito always ends in onError(null, true).
     */
    public static void dispatch(@Nullable LoginResponse response, @NonNull LoginCallback callback) {
        // Check if response is null or esito is null
        if (response == null || response.getEsito() == null) {
            // Treat as error - no valid esito
            callback.onError(null, true);
            return;
        }

        // Check if it's a success case
        if (velp.StringLookup.get(2644).equals(response.getResponse())) {
            // Call the onSuccess callback
            callback.onSuccess(response);

        } else {
            // The flag is false only for one specific esito value
            boolean shouldLock = !velp.StringLookup.get(2645).equals(response.getEsito());
            // shouldLock is true for every failing esito except the one compared above.
            callback.onError(response.getErrorMessage(), shouldLock);
        }
    }
}
