/*
 * Runs the shared steps of a registration wizard whose pages come from the subclass's pager
 * adapter. The pager accepts no swipes, so only the code moves it. activateLicense checks the
 * first server message and moves to page 1, extractTokenFromImage turns the second message into
 * stored key material and an OTP, and loginInBackground makes the first login. The first two
 * report errors through handleError, which closes the wizard, and clearSession wipes the
 * activation state whenever the wizard ends.
 */
package it.telvoro.id.ui.registration;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.constants3.CryptoFacade;

import callbacks.FingerprintChoiceListener;
import callbacks.DoneListener;
import callbacks.PinListener;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.model.AuthenticationMethod;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.security.DeviceBindingException;
import it.telvoro.id.business.security.DeviceFingerprintProvider;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.ui.wizard.ActionWizardFragment;
import it.telvoro.id.ui.wizard.FingerprintWizardFragment;
import it.telvoro.id.ui.wizard.PinFragment;

import login.LoginCallback;

import results.CredentialResult;
import results.DigestResult;
import results.KeyHandle;
import results.LookupResult;
import results.TokenSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.binding.RegistrationBinding;

/**
 * Base of the registration wizards (RegistrationBinding: app bar, loading view, steps indicator and
 * the pager of pages). It keeps the activation: the session made from the server's activation
 * message, the payload that answers it, the PIN typed twice and the fingerprint choice; it turns
 * the message carrying the token into the stored keys and the first OTP, and logs in once done.
 * Server answers may arrive off the main thread, so the screen is changed through runOnUiThread.
 */
public abstract class BaseRegistrationActivity extends AppCompatActivity
        implements PinListener, FingerprintChoiceListener, DoneListener {

    /**
     * Set in onCreate, before any other method here uses it.
     */
    protected RegistrationBinding binding;

    protected PinFragment pinFragment1, pinFragment2;
    protected FingerprintWizardFragment fingerprintFragment;
    protected ActionWizardFragment finishFragment;

    /** The PIN of the first entry; it protects the token. */
    protected String pin;
    /** True when the fingerprint was verified: the PIN is kept for fingerprint use. */
    protected boolean needsBinding;
    /** The licence the token is for (the activation message's serial); the account's id. */
    protected String virtualLicense;
    /** The answer to the activation message: its payload is what step 2 sends. */
    protected DigestResult licenseActivation;
    /**
     * Set only by activateLicense once all its checks pass, and needed by extractTokenFromImage;
     * clearSession resets it.
     */
    private TokenSession activationSession;

    protected abstract FragmentStateAdapter createPagerAdapter();

    protected abstract String getLogTag();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBar.toolbar);
        binding.loadingView.setVisibility(View.GONE);
        FragmentStateAdapter adapter = createPagerAdapter();
        // Swiping is off, so only setCurrentItem calls move between steps.
        binding.registrationViewpager.setUserInputEnabled(false);
        // Every page is made at once, so the page fields exist before a page's showWithReveal.
        binding.registrationViewpager.setOffscreenPageLimit(adapter.getItemCount() - 1);
        binding.registrationViewpager.setAdapter(adapter);
        // One indicator step per page. With 5 pages the offscreen limit above is 4, so all pages
        // stay alive and the indicator shows 5 steps.
        binding.registrationStepIndicator.setStepsCount(adapter.getItemCount());
        binding.registrationViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The indicator follows the pager, so a move made in code also updates the step
                // shown.
                binding.registrationStepIndicator.setCurrentStep(position);
                binding.registrationStepIndicator.invalidate();
            }
        });
    }

    protected void showProgressAsync() {
        // Both progress methods post to the main thread, so they can be called from a server
        // callback thread.
        runOnUiThread(() -> binding.loadingView.setVisibility(View.VISIBLE));
    }

    protected void hideProgressAsync() {
        runOnUiThread(() -> binding.loadingView.setVisibility(View.GONE));
    }

    /** A message the user can act on (for example wrong activation data); the wizard stays. */
    protected void showErrorMessage(String message) {
        runOnUiThread(() -> new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.registration_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show());
    }

    /** An error that ends the activation: the session is dropped and the wizard closes. */
    protected void handleError(String message, int code) {
        // The message and code are logged even when the activity is already finishing.
        Log.d(getLogTag(), message + " (" + code + ")");
        runOnUiThread(() -> {
            // A finishing activity shows no dialog, and the session is then left as it is.
            if (isFinishing()) {
                return;
            }
            // Both OK and cancelling the dialog finish the wizard, so the user cannot continue
            // after this error.
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.registration_error_title)
                    .setMessage(getString(R.string.registration_error_code, message, code))
                    .setPositiveButton(R.string.ok, (d, w) -> finish())
                    .setOnCancelListener(d -> finish())
                    .show();
            // The session is cleared right after the dialog appears, so nothing from the failed
            // activation is reused.
            clearSession();
        });
    }

    /**
     * The server's activation message (type 0): the session made from it (SecurityService) and the
     * payload that proves it (the token engine's key handle of the message body); then the PIN.
     */
    protected void activateLicense(String image) {
        try {
            LookupResult lookup = CryptoFacade.createLookup(image);
            // Each of the three steps returns a code where 0 means success; any other code ends
            // the activation with that code in the message.
            if (lookup.getStatus() != 0) {
                handleError(getString(R.string.registration_message_invalid), lookup.getStatus());
                return;
            }
            TokenSession session = new SecurityService(getApplicationContext()).requestChallengeData(lookup);
            if (session.getReturnCode() != 0) {
                handleError(getString(R.string.registration_message_invalid), session.getReturnCode());
                return;
            }
            // The proof uses the new session's key and state bytes, the message body and the
            // device's primary fingerprint; DeviceFingerprintProvider can throw
            // DeviceBindingException, caught below.
            KeyHandle proof = CryptoFacade.deriveKeyHandle(session.getKeyBytes(), session.getStateBytes(),
                    lookup.getRawMessage().body, (byte) 1,
                    new DeviceFingerprintProvider(getApplicationContext()).getPrimaryFingerprint());
            if (proof.getReturnCode() != 0) {
                handleError(getString(R.string.registration_message_invalid), proof.getReturnCode());
                return;
            }
            // The fields are set only after every check has passed, so a rejected message leaves
            // earlier activation state untouched.
            activationSession = session;
            // Built with status 0 because every check above passed.
            licenseActivation = new DigestResult(0, proof.getData().value, session.getStateBytes());
            virtualLicense = lookup.getRawMessage().serialNumber;
            // Page 1 follows the first page; the move is posted because this may run off the main
            // thread.
            runOnUiThread(() -> binding.registrationViewpager.setCurrentItem(1));
        } catch (SdkException e) {
            handleError(getString(R.string.registration_error), e.getCode());
        } catch (DeviceBindingException e) {
            // This exception carries no code of its own, so 101 is reported.
            handleError(getString(R.string.registration_error), 101);
        }
    }

    /**
     * The server's message carrying the token: the token credential under the PIN, stored as the
     * account's keys, and the token's first OTP, which is returned (null after an error).
     */
    protected String extractTokenFromImage(String image) {
        try {
            SecurityService service = new SecurityService(getApplicationContext());
            LookupResult lookup = CryptoFacade.createLookup(image);
            // A bad message and a missing activation session both stop here; when only the session
            // is missing, the code shown is 0.
            if (lookup.getStatus() != 0 || activationSession == null) {
                handleError(getString(R.string.registration_message_invalid), lookup.getStatus());
                return null;
            }
            // The pin field must already hold the first PIN entry; together with the activation
            // session it turns the message into the credential.
            CredentialResult credential = service.verifyServerResponse(pin, lookup, activationSession);
            if (credential.getReturnCode() != 0) {
                handleError(getString(R.string.registration_message_invalid), credential.getReturnCode());
                return null;
            }
            // The key material is stored under virtualLicense, the serial number taken in
            // activateLicense.
            service.storeKeyMaterial(virtualLicense, credential.getKeyBytes(), credential.getStateBytes());
            if (needsBinding) {
                // The fingerprint was chosen: its login reads this PIN back.
                service.savePin(virtualLicense, pin);
            }
            // Runs after storeKeyMaterial and savePin with the same licence and PIN; a status
            // other than 0 ends the activation.
            DigestResult otp = service.signPushRequest(virtualLicense, pin);
            if (otp.getStatus() != 0) {
                handleError(getString(R.string.registration_error), otp.getStatus());
                return null;
            }
            return otp.getSignedData();
        } catch (SdkException e) {
            handleError(getString(R.string.registration_error), e.getCode());
            return null;
        }
    }

    /** The first login of the new account, whose answer stores its username and virtual licence. */
    protected void loginInBackground(String license, AuthenticationMethod method) {
        try {
            SecurityService service = new SecurityService(getApplicationContext());
            // Errors here are only logged: this login never shows a dialog or closes the wizard.
            DigestResult otp = service.signPushRequest(license, pin);
            if (otp.getStatus() != 0) {
                Log.d(getLogTag(), "login OTP " + otp.getStatus());
                return;
            }
            // Only the licence and the current time in milliseconds are known yet; the two other
            // fields are null.
            Account account = new Account(null, null, license, System.currentTimeMillis());
            LicenseApiClient.getInstance().login(account, method, otp.getSignedData(),
                    new LoginCallback(service, license, new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                            Log.d(getLogTag(), "login " + response.code());
                        }

                        @Override
                        public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                            Log.d(getLogTag(), "login " + t.getMessage());
                        }
                    }));
        } catch (SdkException e) {
            Log.d(getLogTag(), "login " + e.getCode());
        }
    }

    /**
     * Resets the activation state but not virtualLicense, which keeps the last serial number.
     */
    protected void clearSession() {
        pin = null;
        needsBinding = false;
        licenseActivation = null;
        activationSession = null;
    }

    /** The finish page's button: the wizard is done. */
    @Override
    public void onDone() {
        clearSession();
        finish();
    }

    /** Stop on the fingerprint step: the activation is abandoned. */
    @Override
    public void onClose() {
        clearSession();
        finish();
    }

    /** Proceed without fingerprint is the same as skipping it. */
    @Override
    public void onProceedWithoutFingerprint() {
        // Both ways of declining the fingerprint take the onFingerprintSkipped path.
        onFingerprintSkipped();
    }

    /**
     * Ignored here: neither a cancelled PIN page nor a verified fingerprint changes any activation
     * state in this class.
     */
    @Override
    public void onPinCancelled() {
    }

    @Override
    public void onFingerprintVerified() {
    }
}
