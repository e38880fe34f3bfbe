/*
 * Hosts the account list and reacts to its four requests by confirming where needed, opening a PIN
 * or fingerprint prompt, and then running one flow. Activation fetches a push token, signs a
 * request with the PIN, logs in and registers the token; password change and deactivation sign and
 * log in the same way and continue in the callback classes of this package; deletion checks the
 * PIN and removes the account on the device. All flows share the dialog field, which the callbacks
 * reach through the static accessors, and the flows that change an account end by rebuilding the
 * list, which reloads the accounts and finishes the screen once none remain.
 */
package it.telvoro.id.ui.more.accounts;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;

import callbacks.AccountListener;
import callbacks.PinListener;
import it.telvoro.id.R;
import it.telvoro.id.ui.BaseDialogActivity;
import it.telvoro.id.ui.dialog.FingerprintDialogFragment;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.model.AuthenticationMethod;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.business.util.Logger;
import it.telvoro.id.business.util.PushTokenSync;
import login.LoginCallback;
import prefs.AuthPrefs;
import results.DigestResult;
import result.PinChangeResult;
import pin.RegistrationTypeSelectionFragment;
import ui.binding.ActivitySingleFrameBinding;
import velp.StringLookup;

import java.util.List;

/**
 * Screen that lists the stored accounts and runs four flows on them: activating notifications on
 * select, changing the password on update, deactivating notifications, and deleting the account.
 * Each flow opens a FingerprintDialogFragment prompt. A PIN arrives through onPinEntered and a
 * fingerprint through onFingerprintVerified.
 */
public class AccountsActivity extends BaseDialogActivity implements AccountListener {

    private static final String TAG = null;

    /**
     * The prompt of the most recent flow. Each flow overwrites it, and the status checks and the
     * change-flow callbacks act on whatever prompt it holds at that moment; it is never cleared,
     * so it may point at a prompt that is already dismissed.
     */
    private FingerprintDialogFragment dialog;

    /**
     * Set in onCreate, either to the restored fragment or to a new one. loadAccounts and
     * rebuildAccountList need it non-null, and they run from onResume onwards.
     */
    private AccountListFragment accountsFragment;

    // Registers this class with the string lookup
    static {
        StringLookup.init(AccountsActivity.class, 64);
    }

    /**
     * These package-level accessors let the callback classes and the anonymous listeners reach
     * private state and methods of the activity.
     */
    static FingerprintDialogFragment getDialog(AccountsActivity activity) {
        return activity.dialog;
    }

    /**
     * Starts activation: fetches a push token asynchronously and, once it arrives, signs and logs
     * in through activateAccount.
     */
    static void proceedWithAuth(AccountsActivity activity, String pin, Account account, AuthenticationMethod authenticationMethod) {
        activity.requestPushToken(pin, account, authenticationMethod);
    }

    /**
     * Called by the registration and unregistration callbacks once the server has confirmed the
     * change.
     */
    static void resetAccountList(AccountsActivity activity) {
        activity.rebuildAccountList();
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Back and the toolbar Up button both land here. If the list is visible the screen finishes;
     * if the registration-type fragment is added and the list exists, that fragment is hidden and
     * the list is shown again. When the list fragment is not found, neither branch runs and the
     * press is ignored.
     */
    private void navigateBack() {
        AccountListFragment fragmentAccounts = (AccountListFragment) getSupportFragmentManager()
        .findFragmentByTag(StringLookup.get(140));

        // Only a shown list finishes: with the add-account fragment on top, Back returns to the list.
        if (fragmentAccounts != null && fragmentAccounts.isAdded() && !fragmentAccounts.isHidden()) {
            finish();
        }

        RegistrationTypeSelectionFragment fragmentChange = (RegistrationTypeSelectionFragment) getSupportFragmentManager().findFragmentByTag(StringLookup.get(141));
        if (fragmentChange != null && fragmentChange.isAdded() && fragmentAccounts != null) {
            getSupportFragmentManager().beginTransaction()
            .hide(fragmentChange)
            .show(fragmentAccounts)
            .commit();
        }
    }

    /**
     * Runs from the confirm button of the deactivation dialog; the interface and button parameters
     * only match the click-listener shape. hasSavedPin decides whether the prompt offers
     * fingerprint, and the prompt's result goes to DeactivatePromptCallback, which calls
     * unregisterAccount.
     */
    private void deactivateAccount(Account account, DialogInterface dialogInterface, int button) {
        final String key = StringLookup.get(142);
        try {

            boolean useFingerPrint = new SecurityService(getApplicationContext())
            .hasSavedPin(account.getLicense());

            // The tag lookup keeps a second tap from stacking another prompt over one already
            // shown under the same key.
            if (getSupportFragmentManager().findFragmentByTag(key) == null) {
                dialog = FingerprintDialogFragment.newInstance(
                    useFingerPrint, account.getLicense()
                );

                dialog.setResultListener(new DeactivatePromptCallback(this, account));

                dialog.show(getSupportFragmentManager(), key);
            }

        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(143) + sdkException.getMessage());
            // A failure of hasSavedPin ends the flow before any prompt opens, with a retry dialog
            // carrying the SDK's own code instead of a fixed one.
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * Negative button of the deactivation confirmation: it only closes the dialog and leaves the
     * account untouched.
     */
    private static void cancelDeactivate(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    /**
     * Same shape as deactivateAccount, but the prompt's result goes to DeletePromptCallback, which
     * checks the PIN and removes the account without the login round trip the other flows make.
     */
    private void deleteAccount(Account account, DialogInterface dialogInterface, int button) {
        final String key = StringLookup.get(144);
        try {

            boolean useFingerPrint = new SecurityService(getApplicationContext())
            .hasSavedPin(account.getLicense());

            if (getSupportFragmentManager().findFragmentByTag(key) == null) {
                dialog = FingerprintDialogFragment.newInstance(
                    useFingerPrint, account.getLicense()
                );

                dialog.setResultListener(new DeletePromptCallback(this, account));
                dialog.show(getSupportFragmentManager(), key);
            }

        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(145) + sdkException.getMessage());
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * Closes the delete confirmation without touching the account.
     */
    private static void cancelDelete(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    /**
     * Failure listener of the push-token request. Code 520 marks that no token was obtained, so no
     * signing or login has happened yet.
     */
    private void onActivateFailure(Exception exception) {
        showRetryDialog(getString(R.string.account_activate_notifications_error_failed), 520);
    }

    /**
     * Success listener of the push-token request; the token is carried through the login to the
     * registration call.
     */
    private void onPushTokenReceived(String pin, Account account, AuthenticationMethod authenticationMethod, String pushToken) {
        activateAccount(pushToken, pin, account, authenticationMethod);
    }

    /**
     * Positive button of the locked dialog; the flow has already returned, so closing is all that
     * is left.
     */
    private static void dismissLockedDialog(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    /**
     * Positive button of the retry dialog; it only closes, so the user starts the flow again by
     * hand.
     */
    private static void dismissErrorDialog(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    /**
     * Signs a request for the account with the PIN, or with the saved PIN after fingerprint, and
     * checks its status before any network work. Status -4029 keeps the prompt open with the
     * wrong-input animation, -4030 shows the locked dialog, and any other non-zero status, such as
     * 1, shows code 521; only status 0 records the generation time and goes on to the login.
     * Example: status 0 leads to the progress dialog and the login, while status 1 stops with 521
     * and no request is sent.
     */
    private void activateAccount(String pushToken, String pin, Account account, AuthenticationMethod authenticationMethod) {
        try {
            SecurityService securityService = new SecurityService(getApplicationContext());
            // Built here but only started by ActivateRegistrationCallback after the server accepts
            // the token.
            PushTokenSync pushTokenSync = new PushTokenSync(securityService);

            DigestResult cryptoResult = securityService.signPushRequest(
                account.getLicense(), pin
            );

            if (cryptoResult.getStatus() == -4029) {
                dialog.showWrongFingerprintAnimation();
                return;
            } else {
                if (cryptoResult.getStatus() == -4030) {
                    showWorkflowLocked();
                    return;
                } else if (cryptoResult.getStatus() != 0) {
                    android.util.Log.d(TAG, StringLookup.get(146) + cryptoResult.getStatus());
                    showRetryDialog(getString(R.string.account_activate_notifications_error_failed), 521);
                    return;
                }
                // Store current time in milliseconds in long
                securityService.saveLastOtpGeneration(
                    account.getLicense(), System.currentTimeMillis()
                );
            }

            MaterialAlertDialogBuilder progressDialogBuilder = new MaterialAlertDialogBuilder(
                this, R.style.ROB_AlertDialog_Progress
            );
            progressDialogBuilder.setTitle(getString(R.string.app_name));
            progressDialogBuilder.setMessage(getString(R.string.server_request));

            AlertDialog progressDialog = progressDialogBuilder.create();
            // From here on the progress dialog is the visible dialog, and every exit of the
            // callback chain must dismiss it or it stays on screen.
            progressDialog.show();
            dialog.dismiss();

            LoginCallback callback = new LoginCallback(
                securityService, account.getLicense(),
                new ActivateCallback(this, progressDialog, pushToken, account, pushTokenSync)
            );

            // Asynchronous: the method returns at once. The result arrives through LoginCallback,
            // built with the security service, the license and ActivateCallback.
            LicenseApiClient.getInstance().login(
                account, authenticationMethod, cryptoResult.getSignedData(), callback
            );

        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(147) + sdkException.getMessage());
            Logger.log(Logger.Type.ERROR, StringLookup.get(148), String.valueOf(sdkException.getCode()));
            // An SdkException from signing or from saving the time is logged with its numeric code
            // and shown with that same code.
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * The FCM token request is asynchronous. With no executor given, both listeners run on the
     * main thread, so activateAccount can build dialogs directly.
     */
    private void requestPushToken(String pin, Account account, AuthenticationMethod authenticationMethod) {
        FirebaseMessaging
        .getInstance()
        .getToken()
        .addOnFailureListener(this::onActivateFailure)
        .addOnSuccessListener(pushToken ->
            onPushTokenReceived(pin, account, authenticationMethod, pushToken));
    }

    /**
     * Reads the stored accounts and pushes them into the list fragment. An empty list finishes the
     * screen, so deleting the last account, or opening the screen with none stored, closes it.
     */
    private void loadAccounts() {
        try {
            List<Account> accounts = new SecurityService(getApplicationContext()).listAccounts();

            if (accounts.size() == 0) {
                finish();
            } else {
                accountsFragment.setAccounts(accounts);
            }

        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(149) + sdkException.getMessage());
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * Shown for status -4030 in every signing or PIN check; the calling flow has already returned,
     * and nothing is retried.
     */
    private void showWorkflowLocked() {
        new MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.workflow_locked_title))
        .setMessage(getString(R.string.workflow_locked_message))
        .setPositiveButton(getString(R.string.ok), AccountsActivity::dismissLockedDialog)
        .create().show();
    }

    /**
     * Detaching and reattaching the fragment recreates its view before the fresh accounts are set.
     * The detach is committed synchronously so it runs before the attach is queued. Both allow
     * state loss because this runs from network callbacks that can arrive after the state was
     * saved, where a plain commit would throw.
     */
    private void rebuildAccountList() {
        getSupportFragmentManager()
        .beginTransaction()
        .detach(accountsFragment)
        .commitNowAllowingStateLoss();

        getSupportFragmentManager()
        .beginTransaction()
        .attach(accountsFragment)
        .commitAllowingStateLoss();

        // May finish the screen when the account just removed was the last one.
        loadAccounts();
    }

    /**
     * PIN path: the prompt is dismissed first, then activation starts. Fingerprint path: the
     * prompt stays open, and activateAccount dismisses it only after signing succeeds.
     */
    @Override
    public void onPushActivationRequested(final Account account) {
        final String key = StringLookup.get(150);
        try {
            boolean useFingerPrint = new SecurityService(getApplicationContext())
            .hasSavedPin(account.getLicense());

            if (getSupportFragmentManager().findFragmentByTag(key) == null) {
                dialog = FingerprintDialogFragment.newInstance(useFingerPrint, account.getLicense());

                dialog.setResultListener(new PinListener() {
                    @Override
                    public void onPinEntered(String pin) {
                        getDialog(AccountsActivity.this).dismiss();
                        proceedWithAuth(AccountsActivity.this, pin, account, AuthenticationMethod.PIN);
                    }

                    @Override
                    public void onFingerprintVerified() {
                        try {
                            SecurityService securityService = new SecurityService(getApplicationContext());
                            // The value from getSavedPin takes the place of the PIN when
                            // fingerprint is used.
                            proceedWithAuth(AccountsActivity.this, securityService.getSavedPin(account.getLicense()), account, AuthenticationMethod.FINGERPRINT);
                        } catch (SdkException sdkException) {
                            // A failing saved-PIN lookup stops here, before the token request is
                            // made.
                            android.util.Log.d(TAG, StringLookup.get(661) + sdkException.getMessage());
                            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
                        }
                    }

                    // Reset and cancel are ignored; no activation step has started at that point,
                    // so nothing needs undoing.
                    @Override
                    public void onPinReset() {}
                    @Override
                    public void onPinCancelled() {}
                });

                dialog.show(getSupportFragmentManager(), key);
            }

        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(151) + sdkException.getMessage());
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * Only a confirmation here. The prompt opens in deactivateAccount when the confirm button is
     * pressed, and the dialog interface and button are passed on unchanged.
     */
    @Override
    public void onPushDeactivationRequested(Account account) {
        new MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.account_deactivate_notifications_title))
        .setMessage(getString(R.string.account_deactivate_notifications_message))
        .setPositiveButton(getString(R.string.account_deactivate_button_confirm), (di, d) ->
            deactivateAccount(account, di, d))
        .setNegativeButton(getString(R.string.no), (di, d) ->
            cancelDeactivate(di, d))
        .setOnDismissListener(DialogInterface::dismiss)
        .create()
        .show();
    }

    /**
     * Opens the prompt for the password change. Neither path dismisses it: changeAccountPassword
     * leaves it open under the progress dialog, and ChangeLoginCallback later dismisses it on
     * success or animates it on error so the user can try again in the same prompt.
     */
    @Override
    public void onAccountUpdated(Account account) {
        final String key = StringLookup.get(152);
        try {

            boolean useFingerPrint = new SecurityService(getApplicationContext())
                    .hasSavedPin(account.getLicense());

            if (getSupportFragmentManager().findFragmentByTag(key) == null) {
                dialog = FingerprintDialogFragment.newInstance(
                        useFingerPrint, account.getLicense()
                );

                dialog.setResultListener(new PinListener() {
                    @Override
                    public void onPinEntered(String pin) {
                        changeAccountPassword(pin, account, AuthenticationMethod.PIN);
                    }

                    @Override
                    public void onFingerprintVerified() {
                        try {
                            SecurityService securityService = new SecurityService(getApplicationContext());
                            changeAccountPassword(securityService.getSavedPin(account.getLicense()), account, AuthenticationMethod.FINGERPRINT);
                        } catch (SdkException sdkException) {
                            // A failing saved-PIN lookup ends the change before signing, with the
                            // SDK's code.
                            android.util.Log.d(TAG, StringLookup.get(503) + sdkException.getMessage());
                            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
                        }
                    }

                    @Override
                    public void onPinReset() {}
                    @Override
                    public void onPinCancelled() {}
                });

                dialog.show(getSupportFragmentManager(), key);
            }

        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(153) + sdkException.getMessage());
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * Logs in with the given PIN and opens the account change screen
     * @param pin - the PIN
     * @param account - account to change
     * @param method - FINGERPRINT or PIN
     */
    public void changeAccountPassword(String pin, Account account, AuthenticationMethod method) {
        // The signing status is checked as in activation, with 521 for any other non-zero status.
        // The PIN is handed to ChangeAccountCallback so that, after a successful login, it can be
        // passed on to the account change screen. Unlike activation and deactivation, the prompt
        // is not dismissed here.
        try {
            SecurityService securityService = new SecurityService(getApplicationContext());

            DigestResult cryptoResult = securityService.signPushRequest(
                    account.getLicense(), pin
            );

            if (cryptoResult.getStatus() == -4029) {
                dialog.showWrongFingerprintAnimation();
                return;
            } else if (cryptoResult.getStatus() == -4030) {
                showWorkflowLocked();
                return;
            } else if (cryptoResult.getStatus() != 0) {
                android.util.Log.d(TAG, StringLookup.get(154) + cryptoResult.getStatus());
                showRetryDialog(getString(R.string.account_change_error_changing_password),
                        521);
                return;
            }

            // Store current time in milliseconds in long
            securityService.saveLastOtpGeneration(account.getLicense(), System.currentTimeMillis());

            MaterialAlertDialogBuilder progressDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.ROB_AlertDialog_Progress);
            progressDialogBuilder.setTitle(getString(R.string.app_name));
            progressDialogBuilder.setMessage(getString(R.string.server_request));

            AlertDialog progressDialog = progressDialogBuilder.create();
            progressDialog.show();

            LoginCallback callback = new LoginCallback(securityService, account.getLicense(),
                    new ChangeAccountCallback(this, progressDialog, pin, account));

            // Asynchronous; the outcome reaches ChangeAccountCallback and then
            // ChangeLoginCallback, which close the progress dialog.
            LicenseApiClient.getInstance().login(account, method,
                    cryptoResult.getSignedData(), callback);
        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(155) + sdkException.getMessage());
            // Logger records the exception message here, whereas activation records the numeric
            // code.
            Logger.log(Logger.Type.ERROR, StringLookup.get(156), String.valueOf(sdkException.getMessage()));
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * Unregisters the account from notifications
     * @param pin - the PIN
     * @param account - account to unregister
     * @param method - FINGERPRINT or PIN
     */
    public void unregisterAccount(String pin, Account account, AuthenticationMethod method) {
        // Uses the same status checks and codes as activation, but the chain runs through
        // DeactivateCallback, DeactivateLoginCallback and DeactivateUnregistrationCallback. When
        // the unregistration succeeds, that last callback clears the account's flags and rebuilds
        // the list.
        try {
            SecurityService securityService = new SecurityService(getApplicationContext());

            DigestResult cryptoResult = securityService.signPushRequest(
                account.getLicense(), pin
            );

            if (cryptoResult.getStatus() == -4029) {
                dialog.showWrongFingerprintAnimation();
                return;
            } else if (cryptoResult.getStatus() == -4030) {
                showWorkflowLocked();
                return;
            } else if (cryptoResult.getStatus() != 0) {
                android.util.Log.d(TAG, StringLookup.get(157) + cryptoResult.getStatus());
                showRetryDialog(getString(R.string.account_deactivate_notifications_error_failed),
                    521);
                return;
            }

            // Store current time in milliseconds in long
            securityService.saveLastOtpGeneration(account.getLicense(), System.currentTimeMillis());
            MaterialAlertDialogBuilder progressDialogBuilder = new MaterialAlertDialogBuilder(
                this, R.style.ROB_AlertDialog_Progress
            );

            progressDialogBuilder.setTitle(getString(R.string.app_name));
            progressDialogBuilder.setMessage(getString(R.string.server_request));

            AlertDialog progressDialog = progressDialogBuilder.create();
            progressDialog.show();
            // The progress dialog replaces the prompt only after signing returned status 0; the
            // earlier returns leave the prompt as it was.
            dialog.dismiss();

            LoginCallback callback = new LoginCallback(
                securityService, account.getLicense(), new DeactivateCallback(
                    this, progressDialog, account
                )
            );

            LicenseApiClient.getInstance().login(account, method, cryptoResult.getSignedData(), callback);

        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(158) + sdkException.getMessage());
            Logger.log(Logger.Type.ERROR, StringLookup.get(159), String.valueOf(sdkException.getMessage()));
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * Validates the PIN and deletes the account from the device
     * @param pin - the PIN
     * @param license - the license of the account
     */
    public void validateAndDeleteAccount(String pin, String license) {
        // Checks the input through checkPin and not through the signing call used by the other
        // flows. A non-zero status other than -4029 or -4030 shows code 530.
        try {
            SecurityService securityService = new SecurityService(getApplicationContext());
            // Any SdkException here, or from the removal below, leaves the account in place and
            // shows the SDK's code.
            PinChangeResult changeResult = securityService.checkPin(license, pin);

            if (changeResult.getStatus() == -4029) {
                dialog.showWrongFingerprintAnimation();
                return;
            } else if (changeResult.getStatus() == -4030) {
                showWorkflowLocked();
                return;
            } else if (changeResult.getStatus() != 0) {
                android.util.Log.d(TAG, StringLookup.get(160) + changeResult.getStatus());
                showRetryDialog(getString(R.string.account_delete_error_validating_password),
                        530);
                return;
            }

            // Order matters: the account and its stored keys are removed before the rebuild, so
            // loadAccounts no longer lists it and finishes the screen if it was the last one.
            securityService.removeAccount(license);
            AuthPrefs.getInstance().removeKeys(license);
            rebuildAccountList();

            // The toast and the prompt dismissal still run when the rebuild has just finished the
            // screen.
            Toast.makeText(AccountsActivity.this, getString(R.string.account_delete_success), Toast.LENGTH_LONG).show();
            dialog.dismiss();

        } catch (SdkException sdkException) {
            android.util.Log.d(TAG, StringLookup.get(161) + sdkException.getMessage());
            showRetryDialog(getString(R.string.error_sdk), sdkException.getCode());
        }
    }

    /**
     * super is not called, so Back never finishes on its own. It finishes only when navigateBack
     * finds the list fragment.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySingleFrameBinding binding = ActivitySingleFrameBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // Making the toolbar the action bar routes its Up arrow to onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(binding.appBar.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringLookup.get(162));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(
                ContextCompat.getDrawable(this, R.drawable.arrow_left)
            );
        }

        // A list restored with the activity (rotation, process death) is kept: it has its texts and
        // push flag from its arguments, and gets this listener again; the accounts come in onResume.
        accountsFragment = (AccountListFragment) getSupportFragmentManager().findFragmentByTag(StringLookup.get(163));
        if (accountsFragment != null) {
            accountsFragment.setListener(this);
            return;
        }
        // The last argument is whether the app may post notifications at the moment the screen is
        // first created, read through NotificationManagerCompat.
        accountsFragment = AccountListFragment
        .newInstance(getString(R.string.account_list_title),
                getString(R.string.account_list_subtitle), this,
                NotificationManagerCompat.from(this).areNotificationsEnabled());

        // The tag must match the one looked up above, so that a restored fragment is found again
        // after the activity is recreated.
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.fragment, accountsFragment, StringLookup.get(163))
            .commit();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up behaves exactly like Back.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from another screen, such
        // as AccountChangeActivity, and finishes this screen if no accounts remain.
        loadAccounts();
    }

    // The callback classes of this package show their results through these base members.
    @Override
    protected void showToast(String message) {
        super.showToast(message);
    }

    @Override
    protected void showErrorToast(String text, int errorCode) {
        super.showErrorToast(text, errorCode);
    }

    @Override
    protected void showErrorDialog(String text) {
        super.showErrorDialog(text);
    }

    /**
     * Used by showRetryDialog as the label of its only button.
     */
    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.ok);
    }

    /**
     * Used by showRetryDialog as its title.
     */
    @Override
    protected String getRetryDialogTitle() {
        return getString(R.string.workflow_error_title);
    }

    @Override
    protected String getErrorDialogTitle() {
        return getString(R.string.attention);
    }

    /**
     * Only a confirmation; deleteAccount opens the prompt when the confirm button is pressed.
     */
    @Override
    public void onAccountRemoved(Account account) {
        new MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.account_delete_title))
                .setMessage(getString(R.string.account_delete_message))
                .setPositiveButton(getString(R.string.account_delete_button_confirm), (d, i) ->
                        deleteAccount(account, d, i))
                .setNegativeButton(getString(R.string.no), (d, i) ->
                        cancelDelete(d, i))
                .setOnDismissListener(DialogInterface::dismiss)
                .create()
        .show();
    }

    /**
     * Most failures in these flows end here. The message is the given text followed by the code
     * between two looked-up strings; for example, a failed activation signing puts 521 after the
     * activation error text. There is only an OK button, so a retry means starting the flow again.
     */
    @Override
    protected void showRetryDialog(String message, int messageCode) {
        new MaterialAlertDialogBuilder(this)
        .setTitle(getRetryDialogTitle())
                .setMessage(message + StringLookup.get(164) + messageCode + StringLookup.get(165))
                .setPositiveButton(getPositiveButtonText(), (d, i) ->
                        dismissErrorDialog(d, i))
                .setOnDismissListener(DialogInterface::dismiss)
                .create()
        .show();
    }
}
