/*
 * Runs a five-page ViewPager2 wizard whose pages come from the adapter that createPagerAdapter
 * builds, and moves the pager in answer to each page's listener callbacks. The scan callback
 * serves twice: while no activation exists it starts one, and afterwards it reads the token's OTP
 * from the next scan. The two PIN pages compare their entries, the fingerprint page sets
 * needsBinding, and both of its outcomes lead to the code page. The otp field decides whether the
 * code page's button goes back to scanning or finishes.
 */
package it.telvoro.id.ui.registration;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.constants3.CryptoFacade;

import callbacks.ButtonWizardListener;
import callbacks.ResultListener;

import it.telvoro.id.R;
import it.telvoro.id.ui.wizard.ButtonWizardFragment;
import it.telvoro.id.ui.wizard.FingerprintWizardFragment;
import it.telvoro.id.ui.wizard.PinFragment;
import it.telvoro.id.ui.wizard.ScanWizardFragment;

import results.LookupResult;

import velp.StringLookup;

/**
 * Registration through the bank's website: the activation message the website shows is scanned
 * (page 0; or handed over by Home's scan as extra 996), the PIN is typed twice, the fingerprint
 * choice made, and the last page (fragment_otp) shows the code that the website asks for. The
 * website answers it with a second code, scanned on page 0, that carries the token: its keys are
 * stored and the last page shows the token's first OTP, which the website takes to end.
 */
public class WebsiteRegistrationActivity extends BaseRegistrationActivity
        implements ResultListener, ButtonWizardListener {

    /**
     * Set only in the adapter's createFragment, so each stays null until the pager has built that
     * page.
     */
    private ScanWizardFragment scanFragment;
    private ButtonWizardFragment codeFragment;
    /**
     * Null until a scan after the activation yields a token code; onOk tests it to choose between
     * rescanning and finishing.
     */
    private String otp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra's key comes from StringLookup. When the extra is absent, nothing is activated
        // here and the wizard starts on page 0 to scan the code.
        String scanned = getIntent().getStringExtra(StringLookup.get(996));
        if (scanned != null) {
            activateLicense(scanned);
        }
    }

    @Override
    public void onResult(String qrCode, LookupResult result) {
        // First scan: with no activation yet, the code goes to activateLicense and the method
        // returns without looking for an OTP.
        if (licenseActivation == null) {
            activateLicense(qrCode);
            return;
        }
        // Later scans: the extraction's result is stored even when it is null, so a scan without a
        // token clears any earlier otp and leaves the pager on its current page.
        otp = extractTokenFromImage(qrCode);
        if (otp != null) {
            showCode(otp);
        }
    }

    @Override
    public void onCancel() {
        // Cancelling from any page sends the wizard back to the scan page.
        binding.registrationViewpager.setCurrentItem(0);
    }

    @Override
    public void onPinEntered(String aPin) {
        int page = binding.registrationViewpager.getCurrentItem();
        // Page 1 takes the first PIN: a weak PIN is refused with a shake and a toast, nothing is
        // stored, and the user stays on page 1.
        if (page == 1 && CryptoFacade.isWeakPassword(aPin)) {
            pinFragment1.vibrateAndShake();
            Toast.makeText(this, getString(R.string.registration_pin_weak), Toast.LENGTH_LONG).show();
        } else if (page == 1) {
            pin = aPin;
            binding.registrationViewpager.setCurrentItem(2);
        } else if (page == 2 && pin.equals(aPin)) {
            binding.registrationViewpager.setCurrentItem(3);
            fingerprintFragment.showWithReveal();
        } else if (page == 2) {
            pinFragment2.vibrateAndShake();
            Toast.makeText(this, getString(R.string.pins_not_equal), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPinReset() {
        int page = binding.registrationViewpager.getCurrentItem();
        // Both PIN pages are cleared together and the pager returns to the first, so a new first
        // PIN is never compared with an old second entry; on any other page a reset does nothing.
        if (page == 1 || page == 2) {
            pinFragment1.resetPin();
            pinFragment2.resetPin();
            binding.registrationViewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onConfirm() {
        // licenseActivation is dereferenced here, so the flow must already have passed through an
        // activation. The fingerprint choice is recorded before the code page opens.
        needsBinding = true;
        showCode(licenseActivation.getPayload());
    }

    @Override
    public void onFingerprintSkipped() {
        // Same path as onConfirm except for the flag, so both fingerprint outcomes show the same
        // activation payload.
        needsBinding = false;
        showCode(licenseActivation.getPayload());
    }

    /** The last page with the code for the website: the activation's answer, then the first OTP. */
    private void showCode(String code) {
        // One page and one fragment show both codes; only the message differs between the
        // activation payload and the later OTP.
        codeFragment.setMessage(code);
        binding.registrationViewpager.setCurrentItem(4);
        codeFragment.showWithReveal();
    }

    @Override
    public void onOk() {
        // With no OTP yet the user has only been shown the activation code, so Ok returns to page
        // 0 to scan the website's answer; once there is an OTP, the registration ends through
        // onDone.
        if (otp == null) {
            binding.registrationViewpager.setCurrentItem(0);
        } else {
            onDone();
        }
    }

    @Override
    protected FragmentStateAdapter createPagerAdapter() {
        return new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                // Page order is 0 scan, 1 and 2 PIN, 3 fingerprint, 4 code, and the page numbers
                // tested in the callbacks depend on it.
                return 5;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        scanFragment = new ScanWizardFragment();
                        scanFragment.setTitle(getString(R.string.registration_scan_title));
                        scanFragment.setSubtitle(getString(R.string.registration_scan_subtitle));
                        scanFragment.setListener(WebsiteRegistrationActivity.this);
                        return scanFragment;
                    case 1:
                    case 2:
                        PinFragment pinFragment = new PinFragment();
                        pinFragment.setTitle(getString(position == 1 ? R.string.pin_title_registration1 : R.string.pin_title_registration2));
                        pinFragment.setSubtitle(getString(position == 1 ? R.string.pin_subtitle_registration1 : R.string.pin_subtitle_registration2));
                        pinFragment.setListener(WebsiteRegistrationActivity.this);
                        // The PIN pages accept only typed PINs; the fingerprint is offered
                        // separately on page 3.
                        pinFragment.disableFingerprint();
                        // The two PIN fragments are kept apart so that onPinEntered and onPinReset
                        // shake or clear the right one.
                        if (position == 1) {
                            pinFragment1 = pinFragment;
                        } else {
                            pinFragment2 = pinFragment;
                        }
                        return pinFragment;
                    case 3:
                        fingerprintFragment = new FingerprintWizardFragment();
                        fingerprintFragment.setTitle(getString(R.string.fingerprint_title));
                        fingerprintFragment.setSubtitleAvailable(getString(R.string.fingerprint_subtitle1));
                        fingerprintFragment.setSubtitleUnavailable(getString(R.string.fingerprint_subtitle2));
                        fingerprintFragment.setMessage(getString(R.string.fingerprint_button_stop));
                        fingerprintFragment.setListener(WebsiteRegistrationActivity.this);
                        return fingerprintFragment;
                    // Written as default rather than case 4, so any position past 3 builds a code
                    // page.
                    default:
                        codeFragment = new ButtonWizardFragment();
                        codeFragment.setTitle(getString(R.string.registration_code_title));
                        codeFragment.setSubtitle(getString(R.string.registration_code_subtitle));
                        codeFragment.setButtonText(getString(R.string.conclude));
                        codeFragment.setListener(WebsiteRegistrationActivity.this);
                        return codeFragment;
                }
            }
        };
    }

    @Override
    protected String getLogTag() {
        // Uses the runtime class's simple name, so a subclass would log under its own name.
        return getClass().getSimpleName();
    }
}
