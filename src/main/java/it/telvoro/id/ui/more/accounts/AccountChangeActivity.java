/*
 * Runs a three-page PIN change for one account: enter the new PIN, enter it again, then a
 * fingerprint page that decides whether the new PIN is stored on the device. The pager's fragments
 * report back through the PinListener and FingerprintChoiceListener callbacks, which read the
 * current page to decide what an entered or reset PIN means and move the pager themselves.
 * accountId and oldPin come from the launching intent and newPin from the first page. All three go
 * to SecurityService.changePin once the fingerprint page confirms, is skipped or is left without a
 * fingerprint. An SdkException at start or during the change shows the retry dialog instead.
 */
package it.telvoro.id.ui.more.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import callbacks.FingerprintChoiceListener;
import callbacks.PinListener;
import app.constants3.CryptoFacade;
import it.telvoro.id.R;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.ui.LockableActivity;
import it.telvoro.id.ui.wizard.FingerprintWizardFragment;
import it.telvoro.id.ui.wizard.PinFragment;
import result.PinChangeResult;
import ui.binding.NonSwipeableViewpagerBinding;
import velp.StringLookup;

public class AccountChangeActivity extends LockableActivity implements PinListener, FingerprintChoiceListener {

    private static final String TAG = null;

    protected static final int DEFAULT_PAGE = 0;
    private static final int DEFAULT_STEP = 0;

    public static final String EXTRA_PIN = null;
    public static final String EXTRA_ACCOUNT_ID = null;

    private String accountId;
    /**
     * The current PIN as received in the intent, passed unchanged to changePin.
     */
    private String oldPin;
    /**
     * Set only on page 0 after the weak check passes, so it is non-null whenever page 1 compares
     * against it.
     */
    private String newPin;

    private NonSwipeableViewpagerBinding binding;

    /**
     * Filled by ChangePagerAdapter.createFragment, not here; the callbacks below rely on these
     * fields being set.
     */
    private PinFragment firstPinFragment;
    private PinFragment secondPinFragment;
    private FingerprintWizardFragment fingerprintFragment;

    static {
        StringLookup.init(AccountChangeActivity.class, 143);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = NonSwipeableViewpagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        accountId = intent.getStringExtra(StringLookup.get(46));
        oldPin = intent.getStringExtra(StringLookup.get(47));

        // Without an account id the retry dialog is shown and the method returns, so no pager,
        // adapter or toolbar is set up.
        if (accountId == null) {
            showRetryDialog(getString(R.string.workflow_error_no_license), 501);
            return;
        }
        try {
            SecurityService securityService = new SecurityService(getApplicationContext());

            // Only its SdkException matters here: its result is unused, and the exception stops
            // setup before the pager exists.
            securityService.hasSavedPin(accountId);
        } catch (SdkException e) {
            Log.d(TAG, StringLookup.get(49) + e.getMessage());
            showRetryDialog(getString(R.string.error_sdk), e.getCode());
            return;
        }
        // Every page is made at once, so the page fields exist before a page's showWithReveal.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new ChangePagerAdapter(getSupportFragmentManager(), getLifecycle()));
        // Only setCurrentItem in onPinEntered and onPinReset moves between pages. This keeps
        // the order new PIN, repeat, then fingerprint.
        binding.viewPager.setUserInputEnabled(false);

        setSupportActionBar(binding.appBar.toolbar);

        // Get the support action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringLookup.get(48));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_left));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's references to the account id and both PINs before the base
        // teardown.
        accountId = null;
        oldPin = null;
        newPin = null;
        super.onDestroy();
    }

    @Override
    public void onFingerprintVerified() {

    }

    @Override
    public void onFingerprintSkipped() {
        // A skip takes the same path as proceeding without a fingerprint, so changePassword(false)
        // runs.
        onProceedWithoutFingerprint();
    }

    @Override
    public void onPinReset() {
        // Page 0 clears only the first entry. Page 1 clears both entries and goes back to page 0,
        // so the repeat is checked against a fresh first entry. Page 2 has no case and does
        // nothing.
        int currentPage = binding.viewPager.getCurrentItem();
        switch (currentPage) {
            case 0:
                firstPinFragment.resetPin();
                break;
            case 1:
                firstPinFragment.resetPin();
                secondPinFragment.resetPin();
                binding.viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onPinEntered(String pin) {
        int currentPage = binding.viewPager.getCurrentItem();
        switch (currentPage) {
            case 0:
                // A weak PIN shakes the field and keeps the pager on page 0; newPin is left as it
                // was.
                if (CryptoFacade.isWeakPassword(pin)) {
                    firstPinFragment.vibrateAndShake();
                    Toast.makeText(this, getString(R.string.account_change_pin_weak), Toast.LENGTH_LONG).show();
                } else {
                    newPin = pin;
                    binding.viewPager.setCurrentItem(1);
                }
                break;
            case 1:
                // A mismatch stays on page 1 with the shake and toast; going back to page 0
                // happens only through onPinReset.
                if (newPin.equals(pin)) {
                    binding.viewPager.setCurrentItem(2);
                    // Called after setCurrentItem(2) so the reveal runs on the page being moved
                    // to.
                    fingerprintFragment.showWithReveal();
                } else {
                    secondPinFragment.vibrateAndShake();
                    Toast.makeText(this, getString(R.string.pins_not_equal), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onProceedWithoutFingerprint() {
        // false means the new PIN is not kept on the device, and any PIN already saved for the
        // account is removed.
        changePassword(false);
    }

    @Override
    public void onPinCancelled() {

    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onConfirm() {
        // true means the new PIN is saved for the account once the change succeeds.
        changePassword(true);
    }

    /**
     * savePin chooses what happens to the locally stored PIN after a successful change; a failed
     * change touches nothing stored. Example: onConfirm with status 0 calls savePin(accountId,
     * newPin) and finishes; onProceedWithoutFingerprint with status 0 removes a saved PIN if one
     * exists and finishes.
     */
    private void changePassword(boolean savePin) {
        try {
            SecurityService securityService = new SecurityService(getApplicationContext());
            PinChangeResult pinChangeResult = securityService.changePin(accountId, oldPin, newPin);
            // -4028: the new PIN was rejected as weak
            if (pinChangeResult.getStatus() == -4028) {
                Toast.makeText(this, getString(R.string.account_change_pin_weak), Toast.LENGTH_LONG).show();

                // Only the repeat entry is cleared here before returning to page 0, where a new
                // first PIN must be entered and checked again.
                secondPinFragment.resetPin();
                binding.viewPager.setCurrentItem(0);
            } else if (pinChangeResult.getStatus() == 0) {
                if (savePin) {
                    securityService.savePin(accountId, newPin);
                } else {
                    // Guarded by hasSavedPin so removeSavedPin is only called when something is
                    // stored.
                    if (securityService.hasSavedPin(accountId)) {
                        securityService.removeSavedPin(accountId);
                    }
                }
                Toast.makeText(this, getString(R.string.account_change_success), Toast.LENGTH_LONG).show();
                finish();
            } else {
                Log.d(TAG, StringLookup.get(44) + pinChangeResult.getStatus());
                showRetryDialog(getString(R.string.account_change_error_changing_password), 511);
            }
        } catch (SdkException e) {
            Log.d(TAG, StringLookup.get(45) + e.getMessage());
            showRetryDialog(getString(R.string.error_sdk), e.getCode());
        }
    }

    @Override
    protected String getBackTitle() {
        return getString(R.string.account_change_exit_title);
    }

    @Override
    protected String getBackMessage() {
        return getString(R.string.account_change_exit_message);
    }

    @Override
    protected String getCancelButtonText() {
        return getString(R.string.workflow_exit_cancel);
    }

    @Override
    protected String getConfirmButtonText() {
        return getString(R.string.workflow_exit_ok);
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.ok);
    }

    @Override
    protected String getRetryDialogTitle() {
        return getString(R.string.workflow_error_title);
    }

    @Override
    protected String getErrorDialogTitle() {
        return getString(R.string.attention);
    }

    /**
     * Pages are built when the pager is first laid out (all three, see onCreate). Each build also
     * stores the fragment in the activity field that the callbacks use.
     */
    private class ChangePagerAdapter extends FragmentStateAdapter {

        private static final int FIRST_PAGE = 0;

        static {
            StringLookup.init(AccountChangeActivity.ChangePagerAdapter.class, 440);
        }

        public ChangePagerAdapter(@NonNull FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions match the pager pages used in onPinEntered and onPinReset: 0 new PIN, 1
            // repeat, 2 fingerprint choice.
            switch (position) {
                case 0:
                    firstPinFragment = new PinFragment();
                    firstPinFragment.setTitle(getString(R.string.change_pin));
                    firstPinFragment.setSubtitle(getString(R.string.account_change_pin_subtitle2));
                    firstPinFragment.setListener(AccountChangeActivity.this);
                    // Both PIN pages have fingerprint turned off, so the fingerprint choice is
                    // offered only on page 2.
                    firstPinFragment.disableFingerprint();
                    return firstPinFragment;
                case 1:
                    secondPinFragment = new PinFragment();
                    secondPinFragment.setTitle(getString(R.string.change_pin));
                    secondPinFragment.setSubtitle(getString(R.string.account_change_pin_subtitle3));
                    secondPinFragment.setListener(AccountChangeActivity.this);
                    secondPinFragment.disableFingerprint();
                    return secondPinFragment;
                case 2:
                    fingerprintFragment = new FingerprintWizardFragment();
                    fingerprintFragment.setTitle(getString(R.string.change_pin));
                    fingerprintFragment.setSubtitleAvailable(getString(R.string.account_change_fingerprint_subtitle1));
                    fingerprintFragment.setSubtitleUnavailable(getString(R.string.account_change_fingerprint_subtitle2));
                    fingerprintFragment.setMessage(getString(R.string.account_change_fingerprint_button_stop));
                    fingerprintFragment.setListener(AccountChangeActivity.this);
                    return fingerprintFragment;
            }
            // With getItemCount fixed at 3, this fallback is not reached.
            return new Fragment();
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
