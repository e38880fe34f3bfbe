/*
 * A PIN entry screen with a five-dot indicator, a digit keypad and an optional fingerprint scan
 * through BiometricSensorSDK. Callers set the title, subtitle, listener and fingerprint flag
 * before or after the view exists. onStart picks the scan or the keypad, and onResume clears the
 * PIN and reapplies the texts. Each digit appends its button label and reveals a dot. The fifth
 * digit disables the keypad, stops scanning and passes the PIN to onPinEntered. A successful scan
 * calls onFingerprintVerified. A failed scan fills the dots and vibrates and shakes; then
 * onPinReset is posted and the scan restarts. The shared handler holds the delayed keypad enable,
 * and onDestroyView clears it.
 */
package it.telvoro.id.ui.wizard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDK;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKListener;

import ui.binding.PinBinding;

import callbacks.PinListener;

import it.telvoro.id.R;
import it.telvoro.id.business.security.BiometricSupportChecker;

import velp.StringLookup;

/**
 * Fragment for pin entry with optional fingerprint authentication.
 */
public class PinFragment extends Fragment {

    // assigned by StringLookup.init in the static initializer
    private static final String LOG_TAG = null;

    /**
     * Backspace acts only when the PIN is longer than this.
     */
    private static final int PIN_STATE_NONE = 0;

    /**
     * Both the PIN length and the number of dots, which are numbered 1 to 5.
     */
    private static final int PIN_STATE_FILLED = 5;

    /**
     * Stored so onCreateView and onResume can apply it to a view created later.
     */
    private String title;
    private String subtitle;
    /**
     * Digits typed so far; its length picks the next dot to reveal and the dot backspace hides.
     */
    private String pin = StringLookup.get(1453);
    /**
     * Read only by onCreateView and startFingerprintAuth, so a change applies the next time either
     * runs.
     */
    private boolean fingerprintEnabled = false;

    private PinBinding binding;

    private PinListener listener;

    // Runs resetPin's delayed keypad enable; what it holds is dropped with the view.
    private final Handler handler = new Handler(Looper.getMainLooper());

    static {
        StringLookup.init(PinFragment.class, 299);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the indicator and schedules the keypad enable each time the fragment resumes.
        resetPin();

        binding.pinTitle.setTitle(title);
        binding.pinTitle.setSubtitle(subtitle);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs before onResume, so the scan or keypad is chosen before resetPin re-enables
        // the digits.
        startFingerprintAuth();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding exists from here until onDestroyView sets it to null.
        binding = PinBinding.inflate(inflater, container, false);

        binding.pinTitle.setTitle(title);
        binding.pinTitle.setSubtitle(subtitle);

        // Without fingerprint the keypad shows (callers disable fingerprint to type a PIN); with
        // fingerprint the scan's view shows.
        if (fingerprintEnabled &&
                getActivity() != null &&
                BiometricSupportChecker.isFingerprintAvailable(getActivity())) {
            showProgressView();
        } else {
            showKeypad();
        }

        // Every handler calls onDigitPressed, which appends the button's own text. The label alone
        // decides the digit.
        binding.pin0Button.setOnClickListener(this::onDigit0Clicked);
        binding.pin1Button.setOnClickListener(this::onDigit1Clicked);
        binding.pin2Button.setOnClickListener(this::onDigit2Clicked);
        binding.pin3Button.setOnClickListener(this::onDigit3Clicked);
        binding.pin4Button.setOnClickListener(this::onDigit4Clicked);
        binding.pin5Button.setOnClickListener(this::onDigit5Clicked);
        binding.pin6Button.setOnClickListener(this::onDigit6Clicked);
        binding.pin7Button.setOnClickListener(this::onDigit7Clicked);
        binding.pin8Button.setOnClickListener(this::onDigit8Clicked);
        binding.pin9Button.setOnClickListener(this::onDigit9Clicked);
        binding.pinRemoveDigit.setOnClickListener(this::onBackspaceClicked);
        // This only switches to the scan view with its keypad button; it does not start a new
        // scan.
        binding.pinFingerprintButton.setOnClickListener(this::onFingerprintButtonClicked);
        // Returns from the scan view to the keypad.
        binding.pinInsertButton.setOnClickListener(this::onKeypadButtonClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // resetPin, the show methods and setKeypadEnabled use binding, so they must only run
        // while the view exists: the pending keypad enable and the scan, whose listener uses
        // them, end with it.
        handler.removeCallbacksAndMessages(null);
        BiometricSensorSDK.stopUserFingerprintVerification();
        binding = null;
    }


    /**
     * Sets subtitle.
     *
     * @param subtitle the subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        // Without a view the value is only stored. onCreateView and onResume apply it later.
        if (binding != null) {
            binding.pinTitle.setSubtitle(this.subtitle);
        }
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
        if (binding != null) {
            binding.pinTitle.setTitle(this.title);
        }
    }

    /**
     * Enable fingerprint.
     */
    public void enableFingerprint() {
        // Only sets the flag; no scan starts until startFingerprintAuth runs.
        this.fingerprintEnabled = true;
    }

    /**
     * Disable fingerprint.
     */
    public void disableFingerprint() {
        this.fingerprintEnabled = false;
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(PinListener listener) {
        this.listener = listener;
    }

    /**
     * Reset pin and enable.
     */
    public void resetPin() {
        // resetPin needs a live binding, because it disables backspace and hides dots through it.
        this.pin = StringLookup.get(1457);

        // Counts down from 5 to 1; hideDot skips dots that are not visible.
        for (int i = PIN_STATE_FILLED; i > 0 ; i--) {
            hideDot(i);
        }

        // Backspace stays off until onDigitPressed enables it on the first digit.
        binding.pinRemoveDigit.setEnabled(false);

        // The digits are not disabled here; they are enabled 150 ms later, the same length as the
        // dot animation in hideDot.
        handler.postDelayed(this::enableKeypad, 150);

    }

    /**
     * Start fingerprint authentication.
     */
    public void startFingerprintAuth() {
        // As in onCreateView: without fingerprint the keypad, with it the scan's view.
        if (!fingerprintEnabled ||
                getActivity() == null ||
                !BiometricSupportChecker.isFingerprintAvailable(getActivity())) {
            showKeypad();
        } else {
            showProgressView();

            try {
                // The listener's callbacks update the dots and views through binding.
                BiometricSensorSDK.verifyUserFingerprint(new BiometricSensorSDKListener() {
                    @Override
                    public void onFingerprintFallbackCalled() {
                        // Fallback and cancel only stop scanning; the scan view stays on screen.
                        BiometricSensorSDK.stopUserFingerprintVerification();
                    }

                    @Override
                    public void onFingerprintScanCancelled() {
                        BiometricSensorSDK.stopUserFingerprintVerification();
                    }

                    @Override
                    public void onFingerprintScanError(final int code, final String message) {
                        // A sensor error clears the PIN, shows the keypad and stops scanning.
                        // The toast is shown only when the fragment is added.
                        resetPin();
                        PinFragment.this.showKeypad();
                        BiometricSensorSDK.stopUserFingerprintVerification();
                        if(PinFragment.this.isAdded()) {
                            Toast.makeText(PinFragment.this.getActivity(), PinFragment.this.getString(R.string.pin_fingerprint_error),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFingerprintScanFailed(final int code, final String message) {

                        // A failed scan fills all five dots, and vibrateAndShake then restarts
                        // authentication once the shake ends.
                        pin = StringLookup.get(3133);
                        revealDot(1);
                        revealDot(2);
                        revealDot(3);
                        revealDot(4);
                        revealDot(5);

                        vibrateAndShake();
                    }

                    @Override
                    public void onFingerprintScanSucceeded() {
                        // Success fills all dots and calls onFingerprintVerified. No PIN is passed to
                        // onPinEntered on this path.
                        pin = StringLookup.get(3134);
                        revealDot(1);
                        revealDot(2);
                        revealDot(3);
                        revealDot(4);
                        revealDot(5);

                        if (listener != null) {
                            listener.onFingerprintVerified();
                        }

                        // Scanning stops after the listener has been told of success.
                        BiometricSensorSDK.stopUserFingerprintVerification();

                    }
                }, getActivity());
            } catch (BiometricSensorSDKException e) {
                // If the SDK refuses to start, the scan view stays up and the keypad is not shown.
                Log.d(LOG_TAG, StringLookup.get(1456) + e.getErrorCode());
                showProgressView();
            }
        }
    }

    /**
     * A scan-only layout with no button back to the keypad; showFingerprintProgress differs only
     * by showing insertAreaButton.
     */
    private void showProgressView() {
        // hide keypad
        binding.insertAreaView.setVisibility(View.GONE);
        binding.fingerprintAreaButton.setVisibility(View.GONE);

        // show loading view
        binding.fingerprintAreaView.setVisibility(View.VISIBLE);

        // hide insert area button
        binding.insertAreaButton.setVisibility(View.GONE);

    }

    private void showKeypadFromButton() {
        showKeypad();
    }

    /**
     * Shows the keypad together with the fingerprint button, so the user can switch back to
     * scanning.
     */
    private void showKeypad() {
        // show keypad
        binding.insertAreaView.setVisibility(View.VISIBLE);
        binding.fingerprintAreaButton.setVisibility(View.VISIBLE);

        // hide loading view
        binding.fingerprintAreaView.setVisibility(View.GONE);

        // hide insert area button
        binding.insertAreaButton.setVisibility(View.GONE);
    }

    private void showFingerprintProgress() {
        showProgressView();

        binding.insertAreaButton.setVisibility(View.VISIBLE);
    }

    private void enableKeypad() {
        setKeypadEnabled(true);
    }

    /**
     * Maps dot numbers 1 to 5 to their views; any other number gives null, which hideDot checks
     * for.
     */
    private ImageView getDotView(int dotNumber) {

        switch (dotNumber) {
            case 1 : return binding.pinEntered1;
            case 2 : return binding.pinEntered2;
            case 3 : return binding.pinEntered3;
            case 4 : return binding.pinEntered4;
            case 5 : return binding.pinEntered5;
            default: return null;
        }
    }

    /**
     * Shrinks a visible dot away and ends in INVISIBLE, which keeps its layout space.
     */
    private void hideDot(int dotNumber) {

        final ImageView view = getDotView(dotNumber);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // When isDetached() is true, no animation runs and the dot stays visible.
            // A page out of view (AccountChangeActivity's first PIN page) has its view out of the
            // window, where a reveal would throw; such a dot is hidden at once.
            if (!view.isAttachedToWindow()) view.setVisibility(View.INVISIBLE);
            else if (!isDetached()) {
                // The circle is centered on the dot and shrinks from half its width to zero. For a
                // 40 px dot, that is center x 20 and a radius going from 20 to 0 over 150 ms.
                Animator a = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, view.getWidth() / 2f, 0);
                a.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.setVisibility(View.INVISIBLE);
                    }
                });

                a.setDuration(150);
                a.start();
            }
        }
    }

    /**
     * Grows the dot from a zero radius to half its width; when the view is not attached, the dot
     * is left unchanged.
     */
    private void revealDot(int dotNumber) {
        final ImageView view = getDotView(dotNumber);
        if (view.isAttachedToWindow()) {
            Animator a = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, 0, view.getWidth() / 2f);
            view.setVisibility(View.VISIBLE);

            a.setDuration(150);
            a.start();
        }
    }

    private void onDigit1Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit2Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit3Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit4Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit5Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit6Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit7Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit8Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit9Clicked(View view) {
        onDigitPressed((Button) view);
    }

    private void onDigit0Clicked(View view) {
        onDigitPressed((Button) view);
    }

    /**
     * Presses on a full PIN are ignored. With two digits held, pressing "7" reveals dot 3 and
     * makes the PIN three digits long; the fifth digit ends the entry.
     */
    private void onDigitPressed(Button btn) {
        if (pin.length() < PIN_STATE_FILLED) {
            binding.pinRemoveDigit.setEnabled(true);
            String digit = btn.getText().toString();
            revealDot(pin.length() + 1);
            pin += digit;
            if (pin.length() == PIN_STATE_FILLED) {
                setKeypadEnabled(false);
                finishPinEntry();
            }
        }
    }

    /**
     * The digits and backspace stay disabled after this until resetPin runs; the listener decides
     * what comes next.
     */
    private void finishPinEntry() {
        setKeypadEnabled(false);

        binding.pinRemoveDigit.setEnabled(false);
        // stop verify fingerprint
        BiometricSensorSDK.stopUserFingerprintVerification();

        if (listener != null) {
            listener.onPinEntered(pin);
        }
    }

    /**
     * Covers only the ten digit buttons; backspace is enabled and disabled separately.
     */
    private void setKeypadEnabled(boolean enable) {
        binding.pin0Button.setEnabled(enable);
        binding.pin1Button.setEnabled(enable);
        binding.pin2Button.setEnabled(enable);
        binding.pin3Button.setEnabled(enable);
        binding.pin4Button.setEnabled(enable);
        binding.pin5Button.setEnabled(enable);
        binding.pin6Button.setEnabled(enable);
        binding.pin7Button.setEnabled(enable);
        binding.pin8Button.setEnabled(enable);
        binding.pin9Button.setEnabled(enable);

    }

    private void onBackspaceClicked(View view) {
        onBackspacePressed();
    }

    private void onFingerprintButtonClicked(View view) {
        showFingerprintProgress();
    }

    private void onKeypadButtonClicked(View view) {
        showKeypadFromButton();
    }

    /**
     * Hides the dot that matches the current length and drops the last digit. From three digits,
     * dot 3 is hidden and two digits remain; from one digit, the PIN gets a looked-up value and
     * backspace is disabled.
     */
    private void onBackspacePressed() {
        if (pin.length() > PIN_STATE_NONE) {
            hideDot(pin.length());
            if (pin.length() == 1) {
                pin = StringLookup.get(1454);
                binding.pinRemoveDigit.setEnabled(false);
            } else {
                pin = pin.substring(0, pin.length() - 1);
            }
            // The digits are always re-enabled after a removal.
            setKeypadEnabled(true);
        }
    }

    /**
     * Vibrate and shake.
     */
    public void vibrateAndShake() {

        // Vibration and shake are skipped entirely when getContext() returns null.
        if (getContext() != null) {
            // The service name is looked up at run time; when the service is present, it vibrates
            // for 500 ms.
            Vibrator v = (Vibrator) getContext().getSystemService(StringLookup.get(1455));
            if (v != null) {
                v.vibrate(500);
            }
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // onPinReset is posted to the main looper, so it runs after
                    // startFingerprintAuth below has already returned.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(this::notifyClosed);
                    // Restarts authentication after each shake, so a failed scan leads straight
                    // into a new scan or the keypad.
                    startFingerprintAuth();
                }

                private void notifyClosed() {
                    if (PinFragment.this.listener != null) {
                        PinFragment.this.listener.onPinReset();
                    }
                }
            };

            shake.setAnimationListener(listener);
            // The shake runs on whichever area is showing: the keypad when it is visible,
            // otherwise statusWrapper.
            if (binding.insertAreaView.getVisibility() == View.VISIBLE) {
                binding.insertAreaView.startAnimation(shake);
            } else {
                binding.statusWrapper.startAnimation(shake);
            }

        }
    }
}
