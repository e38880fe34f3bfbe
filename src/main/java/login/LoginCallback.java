/*
 * Wraps a Retrofit login callback. When the HTTP response is successful and the body's response
 * field equals a looked-up value, it first stores the username and virtual license in the
 * SecurityService under the given user key. It then hands the response to the wrapped callback.
 * Other responses and all failures are passed on unchanged.
 */
package login;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velp.StringLookup;

public class LoginCallback implements Callback<LoginResponse> {

    private static final String TAG = null;

    private final String userKey;
    private final Callback<LoginResponse> delegate;
    private final SecurityService store;

    static {
        // Fills in the static string fields of this class.
        StringLookup.init(LoginCallback.class, 364);
    }

    public LoginCallback(SecurityService store, String userKey, Callback<LoginResponse> delegate) {
        this.store = store;
        this.userKey = userKey;
        this.delegate = delegate;
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        if (!response.isSuccessful()) {
            delegate.onResponse(call, response);
            return;
        }
        LoginResponse mLogin = response.body();
        // A null body or a null response field takes the else branch, so the response is forwarded
        // without saving anything.
        if (mLogin != null && mLogin.getResponse() != null && mLogin.getResponse().equals(StringLookup.get(1705))) {
            // If saveUsername throws SdkException, the license save is skipped. The error is only
            // logged at debug level, and the delegate still receives the response.
            try {
                String username = mLogin.getUsername();
                // An empty or null username skips both the Crashlytics user id and the stored
                // username, but the license may still be saved.
                if (!TextUtils.isEmpty(username)) {
                    FirebaseCrashlytics.getInstance().setUserId(username);
                    store.saveUsername(userKey, username);
                }
                if (mLogin.getVirtualLicense() != null) {
                    store.saveVirtualLicense(userKey, mLogin.getVirtualLicense());
                }
            } catch (SdkException e) {
                Log.d(TAG, StringLookup.get(1706) + e.getMessage());
            }
            delegate.onResponse(call, response);
        } else {
            delegate.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        delegate.onFailure(call, t);
    }
}
