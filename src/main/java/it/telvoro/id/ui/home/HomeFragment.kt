/*
 * Hosts the home screen: it puts a welcome page or an account list in the main container, opens a
 * PIN or fingerprint dialog when an account is picked, and starts the QR scanner from the scan
 * button. Login progress comes from HomeViewModel's loginState, which the view observer turns into
 * progress, error, retry, locked or transaction dialogs. A scan is coordinated by the scanning
 * flag and pendingAction: the result callback stores the next step, and onResume runs it after
 * deciding whether to show the home content again. onStop hides the current child fragment, and
 * onResume or the stored step is what shows content again.
 */
package it.telvoro.id.ui.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKActivity
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKException
import callbacks.AccountChangeListener
import callbacks.PinListener
import ui.binding.HomeBinding
import app.accounts.AccountSelectFragment
import app.constants3.CryptoFacade
import results.LookupResult
import it.telvoro.id.IdApplication
import it.telvoro.id.R
import it.telvoro.id.business.model.Account
import it.telvoro.id.business.security.PermissionHelper
import it.telvoro.id.ui.BaseDialogFragment
import it.telvoro.id.ui.ScanConfirmationActivity
import it.telvoro.id.ui.dialog.FingerprintDialogFragment
import it.telvoro.id.ui.home.transaction.TransactionPagesDialogFragment
import it.telvoro.id.ui.home.transaction.TransactionsModel
import it.telvoro.id.ui.registration.WebsiteRegistrationActivity
import velp.StringLookup
import java.util.Locale

/**
 * Passes itself as the AccountChangeListener to AccountSelectFragment, so an account picked in the
 * list comes back through onAccountChanged.
 */
class HomeFragment : BaseDialogFragment(), AccountChangeListener {
    companion object {
        /**
         * Runs only as the pendingAction from onResume. With status 0, message type 0 opens
         * WebsiteRegistrationActivity and type 3 opens ScanConfirmationActivity, and each then
         * clears the login state.
         */
        private fun navigateAfterSecureResponse(lookup: LookupResult, fragment: HomeFragment, scannedCode: String?) {
            // A non-zero status, or a response type other than 0 or 3, leaves the login state as it
            // is and shows the home content again (onStop hid it, and onResume skipped it for the scan).
            if (lookup.status != 0) {
                fragment.showHomeContent()
                return
            }
            val type = lookup.rawMessage.messageType
            // Both target activities receive the scanned code under this same extra key.
            val extraKey = StringLookup.get(996)
            if (type == 0.toByte()) {
                val intent = Intent(fragment.activity, WebsiteRegistrationActivity::class.java)
                intent.putExtra(extraKey, scannedCode)
                fragment.startActivity(intent)
                fragment.viewModel.clearLoginState()
            } else if (type == 3.toByte()) {
                val intent = Intent(fragment.activity, ScanConfirmationActivity::class.java)
                intent.putExtra(extraKey, scannedCode)
                fragment.startActivity(intent)
                fragment.viewModel.clearLoginState()
            } else {
                fragment.showHomeContent()
            }
        }
    }

    private var binding: HomeBinding? = null
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is created; every scanner result arrives in handleScanResult.
     */
    private val qrScannerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        this.handleScanResult(result)
    }
    /**
     * The factory's create builds a new HomeViewModel that no ViewModelStore keeps;
     * requireActivity means the first access has to happen while the fragment is attached.
     */
    private val viewModel: HomeViewModel by lazy {
        val application = requireActivity().application
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(HomeViewModel::class.java)
    }
    /**
     * Recomputed on every read. It yields an empty list when the fragment is detached, when the
     * application is not an IdApplication, or when fetchAccounts returns null.
     */
    private val accounts: List<Account>
        get() {
            val application = activity?.application
            val idApplication = application as? IdApplication
            val appAccounts = idApplication?.fetchAccounts()
            return appAccounts ?: emptyList()
        }

    /**
     * Matches selectedLicense against each account's license, ignoring case, so "ab12" finds an
     * account with "AB12". If nothing matches, reading this clears selectedLicense, so a license
     * whose account is gone does not stay selected.
     */
    private val preselectedAccount: Account?
        get() {
            val pre = accounts.find { account: Account ->
                account.license.equals(selectedLicense, ignoreCase = true)
            }
            if (pre == null) {
                selectedLicense = null
            }
            return pre
        }
    /**
     * Simple class name of the fragment that replaceMainFragment placed last; onStop uses it to
     * find that fragment and hide it.
     */
    private var currentFragmentTag: String? = null
    /**
     * True from launching the scanner until its result is handled; while it is true, onResume does
     * not call showHomeContent.
     */
    private var scanning: Boolean = false

    // Deferred until onResume, after the scanner activity has returned
    private var pendingAction: Runnable? = null
    /**
     * Read only through preselectedAccount, which may reset it to null.
     */
    var selectedLicense: String? = null
    override fun getPositiveButtonText(): String
        = getString(R.string.ok)

    override fun getRetryDialogTitle(): String
        = this.getResources().getString(R.string.workflow_error_title)

    override fun getErrorDialogTitle(): String
        = this.getResources().getString(R.string.attention)

    override fun onRetry() {
    }

    /**
     * Ignores the pick while a request is in progress (ProgressState), when the account is null,
     * or when the fragment is detached. A verified fingerprint calls loginWithFingerprint, an
     * entered PIN calls login, cancelling clears the login state, and a PIN reset does nothing
     * here.
     */
    override fun onAccountChanged(account: Account?) {
        if (viewModel.loginState.value !is HomeState.ProgressState && account != null && context != null) {
            val dialog = FingerprintDialogFragment.newInstance(viewModel.isRegistered(account), account.license)
            val fragment = this
            dialog.setCancelListener { fragment.viewModel.clearLoginState() }
            dialog.setResultListener(object : PinListener {
                override fun onFingerprintVerified() {
                    val homeViewModel = viewModel
                    homeViewModel.loginWithFingerprint(account)
                }

                override fun onPinReset() {
                }

                override fun onPinEntered(pin: String) {
                    val homeViewModel = viewModel
                    homeViewModel.login(account, pin)
                }

                override fun onPinCancelled() {
                    viewModel.clearLoginState()
                }
            })
            dialog.show(childFragmentManager, StringLookup.get(1020))
        }
    }

    /**
     * commitAllowingStateLoss is used because by onStop the state may already be saved, and a
     * plain commit would throw at that point.
     */
    override fun onStop() {
        super.onStop()

        val fragment = childFragmentManager.findFragmentByTag(currentFragmentTag)
        if (fragment != null) {
            childFragmentManager.beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Only a granted request starts the scanner; a denial leaves the screen unchanged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (PermissionHelper.isPermissionGranted(requestCode, permissions, grantResults)) {
            scanning = true
            launchQrScanner()
        }
    }

    /**
     * The order matters. scanning is read before it is reset, and pendingAction is run once and
     * then cleared. After a successful scan, scanning is still true, so the home content stays
     * hidden and the stored action either navigates away or calls showHomeContent itself.
     */
    override fun onResume() {
        super.onResume()
        if (!scanning) {
            showHomeContent()
        }
        scanning = false
        val act = pendingAction
        if (act != null) {
            act.run()
        }
        pendingAction = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Held per view by the observer. ProgressState replaces the reference with a new dialog,
        // and every other state except ErrorEvent, WrongPinEvent and WorkflowLockedEvent dismisses
        // the current one.
        var progressDialog: AlertDialog? = null

        // Tied to the view lifecycle, so a recreated view gets a new observer with its own
        // progressDialog variable.
        viewModel.loginState.observe(getViewLifecycleOwner()) { loginState: HomeState? ->
            if (loginState is HomeState.HomeEvent.RetryErrorEvent) {
                showRetryDialog(loginState.message, loginState.code)
                showAccountList()

                val currentDialog = progressDialog
                if (currentDialog != null) {
                    dismissDialog(currentDialog)
                }
            } else if (loginState is HomeState.HomeEvent.ErrorEvent) {
                showErrorDialog(loginState.message)
            } else if (loginState == HomeState.HomeEvent.WrongPinEvent) {
                // Only a FingerprintDialogFragment found under this tag plays the wrong-PIN
                // animation; otherwise the event has no visible effect.
                val fragment = childFragmentManager.findFragmentByTag(StringLookup.get(4246))
                if (fragment != null && fragment is FingerprintDialogFragment) {
                    fragment.showWrongFingerprintAnimation()
                }
            } else if (loginState == HomeState.HomeEvent.WorkflowLockedEvent) {
                showWorkflowLockedDialog()
            } else if (loginState == HomeState.ProgressState) {
                val context = this.context
                // When the fragment is detached, no dialog is built and progressDialog keeps its
                // previous value.
                if (context != null) {
                    val dialog = MaterialAlertDialogBuilder(context, R.style.ROB_AlertDialog_Progress)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.server_request)
                        .create()
                    dialog.show()
                    progressDialog = dialog
                }
            } else if (loginState is HomeState.TransactionsState) {
                showTransactionPages(loginState)
                val currentDialog = progressDialog
                if (currentDialog != null) {
                    dismissDialog(currentDialog)
                }
            } else {
                val currentDialog = progressDialog
                if (currentDialog != null) {
                    dismissDialog(currentDialog)
                }
            }
        }
    }

    /**
     * If the host is an AppCompatActivity with an action bar, up navigation is turned on. The
     * state's token, account, PIN, transactions and virtual license are then copied into a
     * TransactionsModel for the pages dialog.
     */
    private fun showTransactionPages(loginState: HomeState.TransactionsState) {
        val activity = activity
        if (activity is AppCompatActivity) {
            val actionBar = (activity).getSupportActionBar()
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }
        }
        val transactions = TransactionsModel(
            loginState.accessToken,
            loginState.account,
            loginState.pin,
            loginState.transactions,
            loginState.virtualLicense
        )
        TransactionPagesDialogFragment.create(transactions).show(childFragmentManager, TransactionPagesDialogFragment::class.java.getSimpleName())
    }

    /**
     * The binding is cleared before super so the view is not held past its lifetime; later callers
     * reach it through binding?.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The scan button leads to checkCameraPermissionAndScan, which starts the whole scan flow.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        binding!!.scanButtonStart.setOnClickListener { v: View? -> this.checkCameraPermissionAndScan() }
        return binding!!.getRoot()
    }

    /**
     * With no accounts, the welcome page replaces the container and the scan button is hidden;
     * otherwise the account list is shown.
     */
    private fun showHomeContent() {
        if (accounts.isEmpty()) {
            val fragment = WelcomeFragment.newInstance()
            replaceMainFragment(fragment)
            binding?.scanButtonStart?.hide()
        } else {
            showAccountList()
        }
    }

    /**
     * Reading preselectedAccount here may clear selectedLicense as a side effect.
     */
    private fun showAccountList() {
        val fragment = AccountSelectFragment.newInstance(accounts, preselectedAccount, this)
        replaceMainFragment(fragment)
        binding?.scanButtonStart?.show()
    }

    /**
     * The simple class name is both the transaction tag and the value kept in currentFragmentTag,
     * so onStop can find the fragment again.
     */
    private fun replaceMainFragment(fragment: Fragment) {
        val simpleName = fragment.javaClass.getSimpleName()
        childFragmentManager.beginTransaction()
            .replace(R.id.containerMain, fragment, simpleName)
            .commit()
        currentFragmentTag = simpleName
    }

    /**
     * If the permission is already held, the scanner starts at once. Otherwise PermissionHelper
     * asks for it with the scan title and message, and the answer comes back in
     * onRequestPermissionsResult.
     */
    private fun checkCameraPermissionAndScan() {
        val permissions = arrayOf<String?>(StringLookup.get(991))
        if (PermissionHelper.hasAllPermissions(context, permissions)) {
            scanning = true
            launchQrScanner()
        } else {
            val title = this.getResources().getString(R.string.scan_permissions_title)
            val message = this.getResources().getString(R.string.scan_permissions_message)
            PermissionHelper.requestFragmentPermissions(this, permissions, title, message)
        }
    }

    /**
     * The scanner is started only through qrScannerLauncher, so its result always goes to
     * handleScanResult.
     */
    private fun launchQrScanner() {
        val intent = Intent(this.getActivity(), QRCodeScannerSDKActivity::class.java)
        intent.putExtra(StringLookup.get(1002), true)
        intent.putExtra(StringLookup.get(1003), 2)
        intent.putExtra(StringLookup.get(1004), true)
        qrScannerLauncher.launch(intent)
    }

    /**
     * A cancel or missing data resets scanning, so the next onResume shows the home content again.
     * RESULT_OK leaves scanning true, builds a LookupResult from the scanned string, and defers
     * navigation until onResume.
     */
    private fun handleScanResult(result: ActivityResult) {
        val data = result.getData()
        if (data == null || result.getResultCode() == Activity.RESULT_CANCELED) {
            scanning = false
            return
        }
        when (result.getResultCode()) {
            Activity.RESULT_OK -> {
                val serializedCode = data.getStringExtra(StringLookup.get(1010))
                val lookup = CryptoFacade.createLookup(serializedCode)
                scheduleSecureResponseAction(serializedCode, lookup)
            }

            // This code resets scanning and shows an error dialog only when a
            // QRCodeScannerSDKException is attached; without one, the result is dropped.
            2 -> {
                scanning = false
                val sdkException = data.getSerializableExtra(StringLookup.get(1006)) as? QRCodeScannerSDKException
                if (sdkException != null) {
                    // -4503 and -4502 each select their own message; any other error code falls
                    // back to the internal-error text.
                    val errorResId = when (sdkException.getErrorCode()) {
                        -4503 -> R.string.scan_error_camera_permission_missing
                        -4502 -> R.string.scan_error_camera_unavailable
                        else -> R.string.scan_error_internal
                    }

                    val errorMessage = getString(errorResId)
                    // This returns when the fragment is detached, after scanning has already been
                    // reset.
                    val context = this.getContext() ?: return
                    MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.scan_error_title)
                        .setMessage(
                            String.format(
                                Locale.getDefault(),
                                StringLookup.get(1008),
                                errorMessage,
                                sdkException.getErrorCode()
                            )
                        )
                        .setPositiveButton(R.string.ok) { dialog: DialogInterface?, which: Int -> this.retryHomeLoad() }
                        .create()
                        .show()
                }
            }

            else -> scanning = false
        }
    }

    /**
     * Only the latest scan is kept: a second call before onResume replaces the earlier action.
     */
    private fun scheduleSecureResponseAction(scannedCode: String?, lookup: LookupResult) {
        val fragment = this
        pendingAction = Runnable { navigateAfterSecureResponse(lookup, fragment, scannedCode) }
    }

    private fun retryHomeLoad() {
        viewModel.clearLoginState()
    }

    /**
     * Both the OK button and cancelling the dialog show the home content again; nothing is shown
     * when the fragment is detached.
     */
    private fun showWorkflowLockedDialog() {
        val context = this.getContext() ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.workflow_locked_title)
            .setMessage(R.string.workflow_locked_message)
            .setPositiveButton(R.string.ok) { dialog: DialogInterface?, which: Int -> this.showHomeContent() }
            .setOnCancelListener { dialog -> showHomeContent() }
            .create()
            .show()
    }
}
