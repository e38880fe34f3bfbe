package it.telvoro.id.ui.wizard;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDK;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKListener;

import ui.binding.FingerprintBinding;

import callbacks.FingerprintChoiceListener;

import it.telvoro.id.R;

import velp.StringLookup;

/**
 * Fragment for the fingerprint step of the wizard.
 * <p>
 * This fragment handles fingerprint scanning using Vasco's SDK. When fingerprint
 * authentication is supported and usable it offers to verify the fingerprint or to skip it,
 * otherwise it shows two alternative actions.
 */
public class FingerprintWizardFragment extends Fragment {

    /**
     * Tag used for the debug log messages.
     */
    private static final String LOG_TAG = null;
    /**
     * The title of fragment
     */
    private String title;

    /**
     * The text of the button shown when fingerprint cannot be used
     */
    private String message;

    /**
     * The title under the fragment title in case of
     * device fingerprint is not available
     */
    private String subtitleUnavailable;

    /**
     * The title under the fragment title in case of
     * device fingerprint is available
     */
    private String subtitleAvailable;

    /**
     * Listener notified of the user's choices in this step
     */
    private FingerprintChoiceListener listener;

    /**
     * The binding of the fragment to the layout
     */
    private FingerprintBinding binding;

    /* Prepares the string lookup for this class */
    static {
        // Runs once when the class is loaded, so it precedes every StringLookup.get call made by
        // instances of this class.
        StringLookup.init(FingerprintWizardFragment.class, 188);
    }

    /**
     * Initiates a circular reveal animation for the fingerprint binding view.
     * Used when showing the UI with a fancy reveal transition.
     */
    private void revealBinding() {
        // Without a view (destroyed during the delay, or not made yet) there is nothing to reveal.
        if (binding == null) {
            return;
        }
        // The circle is centred on the view and grows from radius 0 to half the width; a 200 px
        // wide view ends at a 100 px radius.
        Animator anim = ViewAnimationUtils.createCircularReveal(binding.fingerprint, binding.fingerprint.getWidth() / 2, binding.fingerprint.getHeight() / 2, 0, binding.fingerprint.getWidth() / 2f);
        // The view becomes visible only here, so it appears through the growing circle rather than
        // all at once.
        binding.fingerprint.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Handles the click event for the "Verify" button.
     * Starts the fingerprint verification process.
     */
    private void onVerifyClick(View view) {
        startFingerprintVerification();
    }

    /**
     * Handles the click event for the "No" button.
     * Skips the fingerprint verification.
     */
    private void onFallbackClick(View view) {
        notifyFallback();
    }

    /**
     * Handles the click event for the "Stop" button.
     * Notifies the listener.
     */
    private void onCancelClick(View view) {
        notifyCancel();
    }

    /**
     * Handles the click event for the "Proceed" button when fingerprint is unavailable.
     * Notifies the listener to take an alternate action.
     */
    private void onAlternateClick(View view) {
        notifyAlternate();
    }

    /**
     * Notifies the listener that the fingerprint verification was skipped or could not be done.
     */
    private void notifyFallback() {
        // The listener is optional; with none set, the choice is dropped without notice.
        if (listener != null) {
            // Skip, scan error and SDK exception all end up here, so the listener gets
            // onFingerprintSkipped in every case and cannot tell them apart.
            listener.onFingerprintSkipped();
        }
    }

    /**
     * Notifies the listener that the "Proceed" action was chosen.
     */
    private void notifyAlternate() {
        if (listener != null) {
            listener.onProceedWithoutFingerprint();
        }
    }

    /**
     * Notifies the listener that the "Stop" action was chosen.
     */
    private void notifyCancel() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Simple method to check if the device supports biometric authentication (e.g. fingerprint).
     */
    private boolean isFingerprintSupported() {
        try {
            return BiometricSensorSDK.isUserFingerprintSupportedByPlatform(getActivity());
        } catch (BiometricSensorSDKException e) {
            // An SDK exception counts as unsupported; its error code only reaches the debug log.
            Log.d(LOG_TAG, StringLookup.get(4100) + e.getErrorCode());
            return false;
        }
    }

    /**
     * Simple method to check if the user has fingerprints enrolled and usable.
     */
    private boolean isFingerprintUsable() {
        try {
            return BiometricSensorSDK.isUserFingerprintUsable(getActivity());
        } catch (BiometricSensorSDKException e) {
            // An SDK exception counts as not usable; its error code only reaches the debug log.
            Log.d(LOG_TAG, StringLookup.get(4101) + e.getErrorCode());
            return false;
        }
    }

    /**
     * Starts the biometric verification process using Vasco's SDK.
     * <p>
     * Prompts the user for a fingerprint scan and handles the result.
     */
    private void startFingerprintVerification() {
        // Only platform support is checked again here, not whether fingerprints are usable; getActivity() is
        // also needed by the builder and the SDK call below.
        if (!isFingerprintSupported() || getActivity() == null) {
            notifyFallback();
            return;
        }
        try {
            BiometricSensorSDKDialogParams.Builder builder =
                    new BiometricSensorSDKDialogParams.Builder(getActivity());
            builder.setDescriptionText(getString(R.string.fingerprint_dialog_description));
            builder.setDefaultAuthenticationFailedText(getString(R.string.fingerprint_dialog_authentication_error));
            builder.setCancelButtonText(getString(R.string.fingerprint_dialog_cancel));
            builder.useIcon(true);
            // The SDK receives the icon as a resource name, not as a resource id.
            builder.setIconName(getResources().getResourceName(R.drawable.ic_fingerprint));
            BiometricSensorSDK.verifyUserFingerprint(new BiometricSensorSDKListener() {
                // Fallback, cancel and failed-match callbacks do nothing, so the step stays as it
                // is; only success and error reach the listener.
                @Override
                public void onFingerprintFallbackCalled() {
                    /* Nothing to do here */
                }

                @Override
                public void onFingerprintScanCancelled() {
                    /* Nothing to do here */
                }

                @Override
                public void onFingerprintScanSucceeded() {
                    // Without a listener, a successful verification is not reported anywhere.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }

                @Override
                public void onFingerprintScanError(int errorNumber, String errorMsg) {
                    // The SDK's error number and message are not shown; the user sees one generic
                    // text, and the flow then falls back as if skipped.
                    Toast.makeText(FingerprintWizardFragment.this.getActivity(), getString(R.string.fingerprint_dialog_other_error), Toast.LENGTH_LONG).show();
                    FingerprintWizardFragment.this.notifyFallback();
                }

                @Override
                public void onFingerprintScanFailed(int errorNumber, String errorMessage) {
                    /* Nothing to do here */
                }
            }, getActivity(), builder.create());
        } catch (BiometricSensorSDKException e) {
            // Failing to start the prompt is treated the same as a skip.
            Log.d(LOG_TAG, StringLookup.get(4102) + e.getErrorCode());
            notifyFallback();
        }
    }


    /**
     * Called to create and configure the view for this fragment.
     * Sets up buttons and checks for fingerprint availability.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FingerprintBinding.inflate(inflater, container, false);
        // The fields are read only here, so the setters must be called before the view is created;
        // later calls do not update the screen.
        binding.fingerprintTitle.setTitle(title);
        binding.fingerprintButtonStop.setText(message);
        // Yes/No are shown only when both checks pass; if either fails, Stop/Proceed replace them.
        if (!isFingerprintSupported() || !isFingerprintUsable()) {
            binding.fingerprintTitle.setSubtitle(subtitleUnavailable);
            binding.fingerprintButtonYes.setVisibility(View.GONE);
            binding.fingerprintButtonNo.setVisibility(View.GONE);
            binding.fingerprintButtonStop.setVisibility(View.VISIBLE);
            binding.fingerprintButtonProceed.setVisibility(View.VISIBLE);
        } else {
            binding.fingerprintTitle.setSubtitle(subtitleAvailable);
            binding.fingerprintButtonYes.setVisibility(View.VISIBLE);
            binding.fingerprintButtonNo.setVisibility(View.VISIBLE);
            binding.fingerprintButtonStop.setVisibility(View.GONE);
            binding.fingerprintButtonProceed.setVisibility(View.GONE);
        }
        binding.fingerprintButtonYes.setOnClickListener(this::onVerifyClick);
        binding.fingerprintButtonNo.setOnClickListener(this::onFallbackClick);
        binding.fingerprintButtonStop.setOnClickListener(this::onCancelClick);
        binding.fingerprintButtonProceed.setOnClickListener(this::onAlternateClick);
        return binding.getRoot();
    }

    /**
     * Triggers the display of the fingerprint view with a reveal animation if the device supports fingerprint.
     */
    public void showWithReveal() {
        // Only platform support decides the reveal; otherwise the fingerprint view keeps the
        // visibility from the layout.
        if (isFingerprintSupported()) {
            // new Handler() binds to the calling thread's looper, so this must be called from a
            // thread that has one; binding is read 100 ms later, when the post runs (none: no
            // reveal).
            new Handler().postDelayed(this::revealBinding, 100L);
        }
    }

    /**
     * Called when the view is destroyed. Cleans up the binding reference.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the inflated views be released together with the fragment's
        // view.
        binding = null;
    }

    /**
     * Setter for the text of the button shown when fingerprint cannot be used.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the listener that will handle the user's choices.
     */
    public void setListener(FingerprintChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Setter for the text to be displayed when the device does not
     * support biometric authentication
     */
    public void setSubtitleUnavailable(String subtitleUnavailable) {
        this.subtitleUnavailable = subtitleUnavailable;
    }

    /**
     * Setter for the text to be displayed when the device supports
     * biometric authentication.
     */
    public void setSubtitleAvailable(String subtitleAvailable) {
        this.subtitleAvailable = subtitleAvailable;
    }

    /**
     * Setter for the title of the fragment
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
