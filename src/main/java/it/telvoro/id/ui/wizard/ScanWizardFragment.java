package it.telvoro.id.ui.wizard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKActivity;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKException;

import ui.binding.ScanRegistrationBinding;

import callbacks.ResultListener;

import androidx.activity.result.contract.ActivityResultContracts;

import app.constants3.CryptoFacade;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import results.LookupResult;

import velp.StringLookup;

import it.telvoro.id.business.security.PermissionHelper;

import java.util.Locale;

/**
 * Fragment for managing the QR code scanning process.
 * <p>
 * This fragment handles the interaction with the user for scanning a QR code.
 * It checks if the necessary permissions are granted, launches the scanner activity
 * and handles the results.
 * </p>
 */
public class ScanWizardFragment extends Fragment {

    /**
     * List of permissions required for this fragment.
     */
    private final String[] requiredPermissions = {
            StringLookup.get(3306),
    };

    /**
     * The subtitle of the fragment
     */
    private String subtitle;

    /**
     * The title of the fragment
     */
    private String title;

    /**
     * View binding for registration layout.
     */
    private ScanRegistrationBinding binding;

    /**
     * Listener for scan result
     */
    private ResultListener listener;

    /**
     * Launcher used to start the scan activity.
     */
    private final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onScanResult
    );

    /**
     * Handles the result of the QR code scan.
     * <p>
     * Processes the result depending on the scan status (success, cancel or error).
     * </p>
     *
     * @param result The result of the scan operation.
     */
    private void onScanResult(ActivityResult result) {
        // Without result data nothing happens, even for RESULT_OK; a cancel is also silent and the
        // listener is not told.
        Intent data = result.getData();
        if (data == null || result.getResultCode() == Activity.RESULT_CANCELED) {
            return; // nothing more to do
        }
        // Result codes other than RESULT_OK and 2 are ignored.
        switch (result.getResultCode()) {
            case Activity.RESULT_OK:
                /* The scan has succeeded, the scanned content is passed to the listener */
                if (listener != null) {
                    // getStringExtra returns null when the extra is absent; that null is passed on
                    // as is.
                    String content = data.getStringExtra(StringLookup.get(3309));
                    LookupResult lookup = CryptoFacade.createLookup(content);
                    listener.onResult(content, lookup);
                }
                break;
            // Result code 2 is handled as a scanner error carried as a serialized exception in the
            // intent.
            case 2:
                /* The scanner reported an error, which is shown in a dialog */
                QRCodeScannerSDKException exception = (QRCodeScannerSDKException) data.getSerializableExtra(StringLookup.get(3307));
                // If the exception extra is missing, no dialog appears and the listener is not
                // notified.
                if (exception != null) {
                    String errorMessage;
                    switch (exception.getErrorCode()) {
                        // Only -4502 and -4503 get their own messages; every other code uses the
                        // internal-error text.
                        case -4502:
                            errorMessage = getString(it.telvoro.id.R.string.scan_error_camera_unavailable);
                            break;
                        case -4503:
                            errorMessage = getString(it.telvoro.id.R.string.scan_error_camera_permission_missing);
                            break;
                        default:
                            errorMessage = getString(it.telvoro.id.R.string.scan_error_internal);
                    }
                    // This break leaves the outer switch, so when getContext() is null no dialog is shown
                    // and the listener is never notified.
                    if (getContext() == null) {
                        break;
                    }
                    // The format string receives the message text first and the numeric error code
                    // second, formatted with the default locale.
                    new MaterialAlertDialogBuilder(getContext())
                            .setTitle(getString(it.telvoro.id.R.string.scan_error_title))
                            .setMessage(String.format(Locale.getDefault(), StringLookup.get(3308), errorMessage, exception.getErrorCode()))
                            .setPositiveButton(getString(it.telvoro.id.R.string.ok), this::onErrorDialogOk)
                            .create()
                            .show();
                }
                break;
        }
    }

    /**
     * Handles "OK" button on the result dialog.
     */
    private void onErrorDialogOk(DialogInterface dialog, int which) {
        // Confirming an error dialog is reported as a cancel, so every scanner error that shows a
        // dialog ends the scan that way.
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Handles the scan button's click event.
     * <p>
     * Triggered when the user presses the start button to begin the scanning process.
     * </p>
     */
    private void onScanButtonClick(View view) {
        requestPermissionOnScan();
    }

    /**
     * Handles the next button's click event.
     * <p>
     * Checks the permissions and starts the scanning process.
     * </p>
     */
    private void onPermissionButtonClick(View view) {
        requestPermissionAgain();
    }

    /**
     * Requests permissions and attempts an action.
     */
    private void requestPermissionAgain() {
        checkPermissionsAndScan();
    }

    /**
     * Checks the permissions needed for scanning and attempts to launch the scanner.
     */
    private void requestPermissionOnScan() {
        checkPermissionsAndScan();
    }

    /**
     * Checks if permissions are granted and launches the scanner if they are.
     * <p>
     * If permissions are missing, the user is prompted to grant them, otherwise,
     * the scanner is launched to start scanning the QR code.
     * </p>
     */
    private void checkPermissionsAndScan() {
        // All listed permissions must be granted; if any is missing, the request is shown with its
        // title and explanation.
        if (PermissionHelper.hasAllPermissions(getContext(), requiredPermissions)) {
            launchScanner();
        } else {
            Resources resources = getResources();
            String title = resources.getString(it.telvoro.id.R.string.scan_permissions_title);
            String message = resources.getString(it.telvoro.id.R.string.scan_permissions_message);
            PermissionHelper.requestFragmentPermissions(this, requiredPermissions, title, message);
        }
    }

    /**
     * Launches the QR code scanner activity.
     * <p>
     * Starts the scanning process using the {@link QRCodeScannerSDKActivity} for user scans.
     * </p>
     */
    private void launchScanner() {
        Intent intent = new Intent(getActivity(), QRCodeScannerSDKActivity.class);
        intent.putExtra(StringLookup.get(3310), true);
        intent.putExtra(StringLookup.get(3311), 2);
        intent.putExtra(StringLookup.get(3312), true);
        // The outcome arrives in onScanResult.
        scanLauncher.launch(intent);
    }

    /**
     * Creates and inflates the layout for the fragment.
     * <p>
     * Sets up the view with the title and subtitle and binds the buttons to their click listeners.
     * </p>
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ScanRegistrationBinding.inflate(inflater, container, false);
        binding.title.setTitle(title);
        binding.title.setSubtitle(subtitle);
        // Both buttons take the same path through checkPermissionsAndScan.
        binding.startCard.setOnClickListener(this::onScanButtonClick);
        binding.nextButton.setOnClickListener(this::onPermissionButtonClick);
        return binding.getRoot();
    }

    /**
     * Handles cleanup when the fragment's view is being destroyed.
     * <p>
     * Releases the view binding.
     * </p>
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Handles the result of the permission request
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial does nothing here; the user can try again through either button.
        if (PermissionHelper.isPermissionGranted(requestCode, permissions, grantResults)) {
            launchScanner();
        }
    }

    /**
     * Sets the listener for the scan that will
     * happen in this fragment.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Method to set the subtitle of the fragment
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Method to set the title of the fragment
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
