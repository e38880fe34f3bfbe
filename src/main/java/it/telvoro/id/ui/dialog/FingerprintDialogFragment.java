package it.telvoro.id.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import callbacks.CancelListener;
import callbacks.PinListener;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDK;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ui.binding.DialogAuthenticateBinding;

import it.telvoro.id.R;
import it.telvoro.id.business.security.BiometricSupportChecker;
import it.telvoro.id.ui.home.pin.PinActivity;

import velp.StringLookup;

/**
 * Asks for fingerprint authentication, with a button that falls back to PinActivity. Outcomes
 * reach resultListener as follows. onFingerprintVerified fires on fingerprint success or on a PIN result
 * carrying the boolean extra. onPinEntered receives the PIN result's string extra. onPinCancelled
 * fires when PIN entry does not end OK with data. onPinReset fires after each failed scan.
 */
public class FingerprintDialogFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = null;

    public static final String ARG_TITLE = null;

    public static final String ARG_SUBTITLE = null;

    // Initializes the static string fields of this class.
    static {
        StringLookup.initStaticStrings(FingerprintDialogFragment.class, 278);
    }

    private boolean fingerprintEnabled;

    private DialogAuthenticateBinding binding;

    private PinListener resultListener;
    private CancelListener cancelListener;

    private String license;

    private final ActivityResultLauncher<Intent> pinLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onPinResult(result));

    private void onPinResult(ActivityResult result) {
        if (resultListener != null) {
            // A RESULT_OK without data is handled the same as an abandoned PIN entry.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                if (result.getData().getBooleanExtra(StringLookup.get(2257), false)) {
                    resultListener.onFingerprintVerified();
                } else {
                    resultListener.onPinEntered(result.getData().getStringExtra(StringLookup.get(2258)));
                }
            } else
                resultListener.onPinCancelled();
        }
        // dismiss is run on the UI thread after every PIN result, even when no listener is set.
        if (getActivity() != null
        ) getActivity().runOnUiThread(this::dismiss);
    }

    private void onPinButtonClicked(View v) {
        launchPinActivity();
    }

    public static FingerprintDialogFragment newInstance(boolean enableFingerprint, String license) {
        FingerprintDialogFragment instance = new FingerprintDialogFragment();
        Bundle args = new Bundle();
        // onCreateDialog reads these back under its own lookup keys, which must resolve to the same strings.
        args.putString(StringLookup.get(2259), license);
        args.putBoolean(StringLookup.get(2260), enableFingerprint);
        instance.setArguments(args);
        return instance;
    }

    private void launchPinActivity() {
        // The scan is stopped before the PIN screen opens, so the sensor is not left listening
        // behind it.
        BiometricSensorSDK.stopUserFingerprintVerification();
        Intent intent = new Intent(getContext(), PinActivity.class);
        intent.putExtra(StringLookup.get(2261), license);
        intent.putExtra(StringLookup.get(2262), false);
        pinLauncher.launch(intent);
    }

    private void startFingerprintVerification() {
        try {
            BiometricSensorSDK.verifyUserFingerprint(new BiometricSensorSDKListener() {
                @Override
                public void onFingerprintFallbackCalled() {
                    BiometricSensorSDK.stopUserFingerprintVerification();
                }

                @Override
                public void onFingerprintScanCancelled() {
                    BiometricSensorSDK.stopUserFingerprintVerification();
                    // After a cancel or an error, canUseFingerprint returns false, so onStart does not
                    // restart the scan.
                    fingerprintEnabled = false;
                }

                @Override
                public void onFingerprintScanError(int code, String message) {
                    BiometricSensorSDK.stopUserFingerprintVerification();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.pin_fingerprint_error,
                                Toast.LENGTH_LONG).show();
                    }
                    fingerprintEnabled = false;
                }

                @Override
                public void onFingerprintScanFailed(int code, String message) {
                    // A failed match keeps the session going: when the shake animation ends, it
                    // starts verification again.
                    showWrongFingerprintAnimation();
                }

                @Override
                public void onFingerprintScanSucceeded() {
                    if (resultListener != null) {
                        // The listener is notified before the sensor is stopped and dismiss runs.
                        resultListener.onFingerprintVerified();
                    }
                    BiometricSensorSDK.stopUserFingerprintVerification();
                    dismiss();
                }
            }, requireActivity());
        } catch (BiometricSensorSDKException e) {
            // If verification cannot start, it is only logged. The dialog stays open and the PIN
            // button remains the way forward.
            e.printStackTrace();
        }
    }

    private boolean canUseFingerprint() {
        return fingerprintEnabled && getContext() != null && BiometricSupportChecker.isFingerprintAvailable(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is recreated in onCreateDialog.
        binding = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogAuthenticateBinding.inflate(LayoutInflater.from(getContext()), null, false);

        // Without arguments, fingerprintEnabled stays false and license stays null, so only
        // PIN entry is offered.
        if (getArguments() != null) {
            license = getArguments().getString(StringLookup.get(2263));
            fingerprintEnabled = getArguments().getBoolean(StringLookup.get(2264));
        }

        if (!canUseFingerprint()) {
            // With fingerprint unusable, the icon and subtitle switch to the PIN-only variant. The
            // PIN button is wired either way.
            binding.icon.setImageResource(R.drawable.ic_pin);
            binding.subtitle.setText(R.string.dialog_authenticate_subtitle_without_fingerprint);
        }

        Dialog dialog = new MaterialAlertDialogBuilder(requireContext()).setView(binding.getRoot()).create();

        binding.enterPinButton.setOnClickListener(v -> onPinButtonClicked(v));

        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause stops the scan and onStart starts it again, but only while canUseFingerprint holds.
        BiometricSensorSDK.stopUserFingerprintVerification();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sizes the window to its content instead of the default dialog width.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (canUseFingerprint()) {
            startFingerprintVerification();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // The sensor is stopped before cancelListener is told.
        BiometricSensorSDK.stopUserFingerprintVerification();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public void showWrongFingerprintAnimation() {

        if (getContext() != null) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(StringLookup.get(2265));
            if (vibrator != null) {
                // Vibrates for 500 ms on each failed match.
                vibrator.vibrate(500L);
            }

            Animation animShake =
                    AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            animShake.setAnimationListener(new Animation.AnimationListener() {

                private void notifyResultListener() {
                    if (resultListener != null)
                        resultListener.onPinReset();
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the listener call, so it runs after verification has been
                    // restarted on the next line.
                    new Handler(Looper.getMainLooper()).post(this::notifyResultListener);
                    // A PIN result dismisses the prompt, after which a restart would throw;
                    // paused (the PIN screen or another on top) it stays off, as onPause left it.
                    if (isResumed()) startFingerprintVerification();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            binding.icon.startAnimation(animShake);
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setResultListener(PinListener resultListener) {
        this.resultListener = resultListener;
    }
}
