/*
 * Runs registration as a five-page ViewPager2 wizard: entering activation data, choosing a PIN,
 * confirming it, the fingerprint choice, and a finish page. The inner pager adapter builds each
 * page and stores the PIN, fingerprint and finish fragments in inherited fields, which the
 * callback methods here use to drive the wizard. onSubmit starts license activation and keeps the
 * activation id and key. The second PIN check moves to the fingerprint page, and confirming or
 * skipping there starts activateStep2. Step 2 obtains a token from a returned image, step 3 sends
 * it, and success shows the finish page and starts a background login. Every failure is reported
 * through handleError with a numeric code.
 */
package it.telvoro.id.ui.registration;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import callbacks.FormCallback;
import callbacks.ProgressListener;

import app.constants3.CryptoFacade;

import it.telvoro.id.R;
import it.telvoro.id.business.model.AuthenticationMethod;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.ActivationStep2Response;
import it.telvoro.id.business.network.response.ActivationStep3Response;
import it.telvoro.id.business.util.Logger;
import it.telvoro.id.ui.wizard.ActionWizardFragment;
import it.telvoro.id.ui.wizard.ActivationStep1Fragment;
import it.telvoro.id.ui.wizard.FingerprintWizardFragment;
import it.telvoro.id.ui.wizard.PinFragment;

import velp.StringLookup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for the registration process.
 * The process is a multi-staged wizard, where each step is displayed in a different fragment.
 */
public class DirectRegistrationActivity
        extends BaseRegistrationActivity
        implements 
        ProgressListener, 
        FormCallback, 
        androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String logTag = null;

    /**
     * Both are set in onSubmit, sent with steps 2 and 3, and cleared in clearSession, so the
     * activation steps need onSubmit to have run first in the current session.
     */
    private String activationId, activationKey;

    /**
     * Created on first use in createPagerAdapter and then reused.
     */
    private RegistrationPagerAdapter pagerAdapter;

    static {
        // Registers this class with StringLookup when the class loads, before any StringLookup.get
        // call in its methods.
        StringLookup.init(DirectRegistrationActivity.class, 162);
    }

    private void goToConfirmPin() {
        // Page indices match createFragment: 1 is the first PIN page, 2 the confirmation page, 3
        // fingerprint and 4 finish.
        binding.registrationViewpager.setCurrentItem(2);
    }

    private void goToFingerprint() {
        binding.registrationViewpager.setCurrentItem(3);
    }

    private void goToFirstPin() {
        binding.registrationViewpager.setCurrentItem(1);
    }

    /**
     * Performs step 2 of the activation.
     */
    private void activateStep2() {
        // The payload is read from the inherited licenseActivation object at call time and sent as
        // the third argument, together with the id and key stored by onSubmit.
        final String aKey = licenseActivation.getPayload();
        // The progress indicator shown here is hidden on every failure branch below. On the
        // success path it is handed over to activateStep3, which hides it when it finishes.
        showProgressAsync();
        LicenseApiClient.getInstance().activationStep2(activationId, activationKey, aKey, new Callback<ActivationStep2Response>() {
            @Override
            public void onResponse(@NonNull Call<ActivationStep2Response> call, @NonNull Response<ActivationStep2Response> response) {
                // Any non-2xx HTTP status is reported as a network error with code 401, the same
                // code used for transport failures in onFailure.
                if (!response.isSuccessful()) {
                    Log.d(logTag, StringLookup.get(1597) + response.code());
                    handleError(getString(R.string.transaction_network_error), 401);
                    hideProgressAsync();
                } else if (response.body() != null && response.body().getEsito().equals(StringLookup.get(1598)))
                {
                    // The token needed for step 3 is taken from the image in the response body. A
                    // null token ends the chain quietly, with no handleError call.
                    String token = extractTokenFromImage(response.body().getImage());
                    if (token != null)
                        activateStep3(token);
                    else // Without a token the progress is hidden too.
                        hideProgressAsync();
                } else {
                    // This branch covers both an empty body and a result value that does not match
                    // the expected one. Only a non-null body can give an error message to log, but
                    // code 601 is reported either way.
                    if(response.body() != null)
                        Log.d(logTag, StringLookup.get(1597) + response.body().getErrorMessage());
                    handleError(getString(R.string.activation_step234_api_error), 601);
                    hideProgressAsync();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ActivationStep2Response> call, @NonNull Throwable throwable) {
                // Reached when the request could not complete at all, for example with no
                // connectivity; it is logged through both Log and Logger.
                Log.d(logTag, StringLookup.get(1599) + throwable.getMessage());
                String message = StringLookup.get(1600) + throwable.getMessage();
                Logger.log(Logger.Type.ERROR, StringLookup.get(1601), message);
                handleError(getString(R.string.transaction_network_error), 401);
                hideProgressAsync();
            }
        });
    }
    /**
    * Performs step 3 of the activation.
    */
    private void activateStep3(String aToken) {
        // Step 3 shows no progress of its own, because it runs only from step 2's success path
        // while that indicator is still visible.
        LicenseApiClient.getInstance().activationStep3(activationId, activationKey, aToken, new Callback<ActivationStep3Response>() {
            @Override
            public void onResponse(@NonNull Call<ActivationStep3Response> call, @NonNull Response<ActivationStep3Response> response) {
                if (!response.isSuccessful()) {
                    Log.d(logTag, StringLookup.get(1608) + response.code());
                    handleError(getString(R.string.transaction_network_error), 401);
                    hideProgressAsync();
                } else if (response.body() != null && response.body().getEsito().equals(StringLookup.get(1609)))
                {
                    // showFinishPage changes pages and views, so it is run through runOnUiThread;
                    // the progress is hidden right after.
                    DirectRegistrationActivity.this.runOnUiThread(() -> showFinishPage());
                    hideProgressAsync();
                } else {
                    if(response.body() != null)
                        Log.d(logTag, StringLookup.get(1608) + response.body().getErrorMessage());
                    // 602 tells step 3's API errors apart from step 2's 601.
                    handleError(getString(R.string.activation_step234_api_error), 602);
                    hideProgressAsync();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ActivationStep3Response> call, @NonNull Throwable throwable) {
                Log.d(logTag, StringLookup.get(1610) + throwable.getMessage());
                String message = StringLookup.get(1611) + throwable.getMessage();
                Logger.log(Logger.Type.ERROR, StringLookup.get(1612), message);
                handleError(getString(R.string.transaction_network_error), 401);
                hideProgressAsync();
            }

            // Moves to page 4, reveals the finish fragment, and starts a login with the inherited
            // virtualLicense and AuthenticationMethod.UNKNOWN.
            private void showFinishPage() {
                binding.registrationViewpager.setCurrentItem(4);
                finishFragment.showWithReveal();
                loginInBackground(virtualLicense, AuthenticationMethod.UNKNOWN);
            }
        });
    }

    @Override
    public void onReset() {
        // This only shows an error; the wizard stays on its current page.
        showErrorMessage(getString(R.string.activation_data_invalid));
    }

    @Override
    public void onConfirm() {
        // Confirming on the fingerprint page marks that the fingerprint is to be bound before
        // activation continues.
        needsBinding = true;
        activateStep2();
    }

    @Override
    public void onRequestFinished() {
        hideProgressAsync();
    }

    @Override
    public void onPinEntered(String aPin) {
        // How an entered PIN is handled depends on the visible page. On page 1 a weak PIN is
        // rejected, and otherwise it is stored and the wizard moves on. On page 2 the entry must
        // equal the stored PIN: for example, "1357" followed by "1375" shakes the second PIN
        // fragment and stays on page 2.
        switch (binding.registrationViewpager.getCurrentItem()) {
            case 1:
                if (CryptoFacade.isWeakPassword(aPin)) {
                    pinFragment1.vibrateAndShake();
                    Toast.makeText(this, getString(R.string.registration_pin_weak), Toast.LENGTH_LONG).show();
                } else {
                    pin = aPin;
                    // Choosing a new PIN resets any earlier fingerprint choice, so only the final
                    // decision on page 3 sets needsBinding.
                    needsBinding = false;
                    runOnUiThread(() -> goToConfirmPin());
                }
                break;

            case 2:
                if (pin.equals(aPin)) {
                    runOnUiThread(() -> goToFingerprint());
                    // Reveals the fingerprint page's content as the pager moves to it.
                    fingerprintFragment.showWithReveal();
                } else {
                    pinFragment2.vibrateAndShake();
                    Toast.makeText(this, getString(R.string.pins_not_equal), Toast.LENGTH_LONG).show();
                }
                break;

            default: //do nothing
        }
    }

    @Override
    public void onPinReset() {
        // On the confirmation page a reset clears both PIN entries and returns to page 1, so the
        // user chooses the PIN again from scratch.
        switch (binding.registrationViewpager.getCurrentItem()) {
            case 1:
                pinFragment1.resetPin();
                break;

            case 2:
                pinFragment1.resetPin();
                pinFragment2.resetPin();
                runOnUiThread(() -> goToFirstPin());
                break;

            default: //do nothing
        }
    }

    @Override
    public void onSubmit(@NonNull String aId, @NonNull String aKey, @NonNull String aCode) {
        // The code goes to the inherited activateLicense; the id and key are kept for the later
        // steps 2 and 3.
        activateLicense(aCode);
        activationId = aId;
        activationKey = aKey;
    }

    @Override
    public void onFingerprintSkipped() {
        // Skipping the fingerprint continues the activation without binding.
        needsBinding = false;
        activateStep2();
    }

    @Override
    protected void clearSession() {
        // After the base session is cleared, the activation credentials are dropped too, so a new
        // activation must go through onSubmit again.
        super.clearSession();
        activationId = null;
        activationKey = null;
    }

    @Override
    public void onRequestStarted() {
        showProgressAsync();
    }

    @Override
    protected FragmentStateAdapter createPagerAdapter() {
        // Returning one instance keeps a single adapter, even when the base class asks more than
        // once.
        if (null == pagerAdapter)
            pagerAdapter = new RegistrationPagerAdapter(getSupportFragmentManager(), getLifecycle());
        return pagerAdapter;
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    @Override
    public void onError(String aMessage, int aCode) {
        // Errors reported by the wizard fragments go through the same handleError path as API
        // errors.
        handleError(aMessage, aCode);
    }

    /**
     * A non-static inner class, so createFragment can set the activity's fragment fields and
     * register the activity as the listener.
     */
    private class RegistrationPagerAdapter extends FragmentStateAdapter {
        private static final int FIRST_PAGE_INDEX = 0;

        static {
            StringLookup.init(RegistrationPagerAdapter.class, 441);
        }

        public RegistrationPagerAdapter(@NonNull FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public int getItemCount() {
            // Five pages, positions 0 to 4, matching the indices used with setCurrentItem.
            return 5;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each call replaces the activity field for that page. If the pager creates a page
            // again, the callbacks then work on the newest fragment instance.
            switch (position) {
                case 0:
                    ActivationStep1Fragment fragment = new ActivationStep1Fragment();
                    fragment.setListener(DirectRegistrationActivity.this);
                    fragment.setProgressCallback(DirectRegistrationActivity.this);
                    return fragment;

                case 1:
                    pinFragment1 = new PinFragment();
                    pinFragment1.setTitle(getString(R.string.pin_title_registration1));
                    pinFragment1.setSubtitle(getString(R.string.pin_subtitle_registration1));
                    pinFragment1.setListener(DirectRegistrationActivity.this);
                    // Both PIN pages turn off fingerprint input, because the fingerprint choice
                    // has its own page (3).
                    pinFragment1.disableFingerprint();
                    return pinFragment1;

                case 2:
                    pinFragment2 = new PinFragment();
                    pinFragment2.setTitle(getString(R.string.pin_title_registration2));
                    pinFragment2.setSubtitle(getString(R.string.pin_subtitle_registration2));
                    pinFragment2.setListener(DirectRegistrationActivity.this);
                    pinFragment2.disableFingerprint();
                    return pinFragment2;

                case 3:
                    fingerprintFragment = new FingerprintWizardFragment();
                    fingerprintFragment.setTitle(getString(R.string.fingerprint_title));
                    fingerprintFragment.setSubtitleAvailable(getString(R.string.fingerprint_subtitle1));
                    fingerprintFragment.setSubtitleUnavailable(getString(R.string.fingerprint_subtitle2));
                    fingerprintFragment.setMessage(getString(R.string.fingerprint_button_stop));
                    fingerprintFragment.setListener(DirectRegistrationActivity.this);
                    return fingerprintFragment;

                case 4:
                    finishFragment = new ActionWizardFragment();
                    finishFragment.setTitle(getString(R.string.finish_title_registration));
                    finishFragment.setText(getString(R.string.conclude));
                    finishFragment.setListener(DirectRegistrationActivity.this);
                    return finishFragment;

                default:
                    // Only positions outside 0 to 4 reach this branch, and they get an empty
                    // Fragment.
                    return new Fragment();
            }
        }
    }

}
