/*
 * Runs fingerprint scans on the older FingerprintManager API and reports outcomes to a
 * BiometricSensorSDKListener, optionally showing FingerprintDialogFragment. One shared instance
 * holds the per-scan state: listener, activity, dialog, cancellation signal, and the flags that
 * tell a user cancel, a fallback request and a replaced scan apart. authenticate() resets that
 * state and starts a new signal; cancel(), or the dialog's teardown, cancels the signal. The
 * framework then answers on this callback, and the error and success paths report and reset. The
 * static helpers check permission, hardware and enrollment without starting a scan.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKListener;

import velp.StringLookup;

@TargetApi(Build.VERSION_CODES.M)
@Deprecated
public final class LegacyFingerprintAuthenticator extends FingerprintManager.AuthenticationCallback implements LegacyFingerprintController {

    /**
     * Failure text used when no dialog params were given; built once at class load from a fixed
     * table.
     */
    private static final String defaultFailedText = decodeString();
    private static LegacyFingerprintAuthenticator instance = null;

    /**
     * Non-null only while a started scan has not yet been cancelled or reset.
     */
    private CancellationSignal cancellationSignal;
    private BiometricSensorSDKListener listener;
    /**
     * Set by cancel() so the following ERROR_CANCELED is reported as a user cancel, not as -5211.
     */
    private boolean cancelledByUser = false;
    /**
     * Read by the dialog's onResume, which dismisses itself when the scan ended while it was
     * hidden.
     */
    private boolean authenticating = false;
    private Activity activity;
    private FingerprintDialogFragment dialogFragment;
    private BiometricSensorSDKDialogParams dialogParams;
    /**
     * Set by the fallback button; it mutes the cancel report that dismissing the dialog then
     * triggers.
     */
    private boolean fallbackRequested = false;
    /** Scans that authenticate() replaced whose ERROR_CANCELED has not arrived yet. */
    private int replacedScans = 0;

    private static String decodeString() {
        int[] encoded = new int[]{0xde, 0x52, 0x55, 0x49, 0x42, 0x4b, 0x55, 0x46, 0x44, 0x3e, 0x55, 0x46, 0x50, 0x4b, 0x01, 0x43, 0x3e, 0x46, 0x4d, 0x42, 0x45, 0x0b};
        StringBuilder result = new StringBuilder(encoded.length);
        for (int value : encoded) {
            int temp = (value - 0x9a) ^ 0xa2;
            temp -= 0xa5;
            result.append((char) (temp & 0xff));
        }
        return result.toString();
    }

    private LegacyFingerprintAuthenticator() {
    }

    @Deprecated
    public static LegacyFingerprintAuthenticator getInstance() {
        if (instance == null) {
            instance = new LegacyFingerprintAuthenticator();
        }
        return instance;
    }

    /**
     * Clears per-scan state; replacedScans is left untouched, so late cancels from earlier scans
     * are still matched after a reset.
     */
    private void reset() {
        authenticating = false;
        cancelPendingSignal();
        cancelledByUser = false;
        fallbackRequested = false;
        dialogFragment = null;
        dialogParams = null;
        listener = null;
        activity = null;
    }

    private void cancelPendingSignal() {
        if (cancellationSignal != null) {
            // A signal that is already cancelled is not cancelled again; the field is nulled
            // either way.
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void authenticate(BiometricSensorSDKListener scanListener, Activity activity, BiometricSensorSDKDialogParams params) {
        // A running scan, or one cancel() stopped, still sends its ERROR_CANCELED to this callback.
        if (cancellationSignal != null || cancelledByUser) {
            // Example: a scan is running and authenticate() is called again. The count becomes 1,
            // the old scan's ERROR_CANCELED is swallowed, and the new scan keeps running.
            replacedScans++;
        }
        // reset() cancels the signal of the scan being replaced, which is what makes that scan
        // send its ERROR_CANCELED.
        reset();
        this.activity = activity;
        listener = scanListener;

        if (params != null) {
            // Null params means no dialog, so status messages reach only the listener.
            dialogFragment = new FingerprintDialogFragment(this, params);
            dialogParams = params;
        }

        // Set before the dialog is shown, so the dialog's onResume sees a running scan and does
        // not dismiss itself.
        authenticating = true;
        cancellationSignal = new CancellationSignal();
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(StringLookup.lookup(1064));
        // No crypto object is passed and the handler is null, so there is no crypto in results and
        // callbacks use the default handler.
        manager.authenticate(null, cancellationSignal, 0, this, null);

        if (dialogFragment != null) {
            dialogFragment.show(activity.getFragmentManager(), StringLookup.lookup(1065));
        }
    }

    @Override
    public void dismissDialog() {
        // Skipped when the activity is destroyed; the reference is dropped only after a dismiss,
        // so a later call can still dismiss.
        if (dialogFragment != null && !activity.isDestroyed()) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    @Override
    public boolean isAuthenticating() {
        return authenticating;
    }

    @Override
    public void onFallbackRequested() {
        fallbackRequested = true;
        dismissDialog();
        // The listener hears of the fallback at once; the scan itself stops when the dismissed
        // dialog's view is destroyed.
        listener.onFingerprintFallbackCalled();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // The late cancel of a replaced scan is dropped, so it neither reaches nor ends the new scan.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED && replacedScans > 0) {
            replacedScans--;
            return;
        }
        // Every error that gets this far ends the scan: the dialog closes now, and state is reset
        // at the end.
        dismissDialog();
        authenticating = false;
        // The listener is null once reset() has run; the error is then dropped without a report.
        if (listener == null) {
            return;
        }

        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                listener.onFingerprintScanCancelled();
                break;

            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                listener.onFingerprintScanError(-5212, errString.toString());
                break;

            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                listener.onFingerprintScanError(-5215, errString.toString());
                break;

            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                // Cancelled through cancel(): report it, unless the fallback was requested
                if (cancelledByUser) {
                    if (!fallbackRequested) {
                        listener.onFingerprintScanCancelled();
                    }
                }
                // Otherwise the system cancelled the scan
                else {
                    listener.onFingerprintScanError(-5211, errString.toString());
                }
                break;

            // Lockout and timeout get their own codes; every other framework error, including a
            // system cancel, is reported as -5211.
            default:
                listener.onFingerprintScanError(-5211, errString.toString());
                break;
        }

        reset();
    }

    @Override
    public void onAuthenticationFailed() {
        // Dialog params override the built-in text; the same text goes to both the dialog and the
        // listener.
        String statusText = dialogParams == null ? defaultFailedText : dialogParams.getDefaultAuthenticationFailedText();
        if (dialogFragment != null) {
            dialogFragment.showStatus(statusText);
        }
        listener.onFingerprintScanFailed(-5214, statusText);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (dialogFragment != null) {
            dialogFragment.showStatus(helpString.toString());
        }
        // Help messages, such as a partial read, are reported through the failed callback with
        // -5213 while the scan continues.
        listener.onFingerprintScanFailed(-5213, helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Success reports once and resets, releasing the dialog, listener and signal for the next
        // scan.
        dismissDialog();
        authenticating = false;
        listener.onFingerprintScanSucceeded();
        reset();
    }

    @Deprecated
    @SuppressLint("NewApi")
    public static boolean isFingerprintEnrolled(Context context) throws BiometricSensorSDKException {
        try {
            // The hardware check throws -5208 when the permission is missing, so enrollment is
            // never queried without it.
            if (!isHardwareAvailable(context)) {
                return false;
            }
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(StringLookup.lookup(1063));
            if (fingerprintManager == null) {
                return false;
            }
            return fingerprintManager.hasEnrolledFingerprints();
        } catch (BiometricSensorSDKException ex) {
            throw ex;
        } catch (Exception e) {
            throw new BiometricSensorSDKException(-5200, e);
        }
    }

    @Override
    public void authenticate(BiometricSensorSDKListener listener, Activity activity) {
        // Without params, no dialog is shown.
        authenticate(listener, activity, null);
    }

    @Override
    public void cancel() {
        // Only a live signal is cancelled and flagged; with no scan running, the call just closes
        // any dialog and clears authenticating.
        if (cancellationSignal != null) {
            cancelledByUser = true;
            cancellationSignal.cancel();
            // With the signal nulled, a following authenticate() relies on cancelledByUser to
            // count this scan as replaced.
            cancellationSignal = null;
        }
        dismissDialog();
        authenticating = false;
    }

    @Deprecated
    @SuppressLint("NewApi")
    public static boolean isHardwareAvailable(Context context) throws BiometricSensorSDKException {
        // A missing permission throws -5208 rather than returning false.
        int checkSelfPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), StringLookup.lookup(1061));
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            throw new BiometricSensorSDKException(-5208);
        }
        try {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(StringLookup.lookup(1062));
            if (fingerprintManager == null) {
                return false;
            }
            // Does not check enrollment; isFingerprintEnrolled adds that check.
            return fingerprintManager.isHardwareDetected();
        } catch (Exception e) {
            throw new BiometricSensorSDKException(-5200, e);
        }
    }
}
