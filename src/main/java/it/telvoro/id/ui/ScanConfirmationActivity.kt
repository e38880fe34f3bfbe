/*
 * Runs in a fixed order: onCreate turns the scanned extra into a LookupResult, and readRequest
 * tries each stored account until one builds a transaction. Confirm opens the PIN or fingerprint
 * dialog, and both paths end in sign, which signs the stored lookup with the account found
 * earlier. Every failure goes to the retry dialog with its code.
 */
package it.telvoro.id.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.constants3.CryptoFacade
import callbacks.PinListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import it.telvoro.id.R
import it.telvoro.id.business.model.Transaction
import it.telvoro.id.business.security.SdkException
import it.telvoro.id.business.security.SecurityService
import it.telvoro.id.ui.dialog.FingerprintDialogFragment
import it.telvoro.id.ui.home.transaction.adapter.InformationAdapter
import results.LookupResult
import ui.binding.TransactionBinding
import velp.StringLookup

/**
 * A request scanned from the bank's website (secure message type 3, extra 996): decrypted with the
 * token of the account it is for and shown; after the PIN or fingerprint it is signed and the
 * signature is shown, for the user to enter where the request was shown.
 */
class ScanConfirmationActivity : BaseDialogActivity() {

    private lateinit var binding: TransactionBinding
    private val sdkService: SecurityService by lazy { SecurityService(applicationContext) }
    /**
     * Set only after a request was read, together with license.
     */
    private var lookup: LookupResult? = null
    /**
     * The account whose token opened the request; while it is null, authenticate does nothing.
     */
    private var license: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.scan_confirmation_title)
        binding.informations.layoutManager = LinearLayoutManager(this)
        binding.rejectButton.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener { authenticate() }

        val lookup = CryptoFacade.createLookup(intent.getStringExtra(StringLookup.get(996)))
        // A nonzero status skips the account search and is shown as the error code.
        val request = if (lookup.status == 0) readRequest(lookup) else null
        if (request == null) {
            // Hiding confirm keeps authenticate from running when no account could read the
            // request.
            binding.confirmButton.visibility = View.GONE
            showError(getString(R.string.scan_confirmation_no_account), lookup.status)
            return
        }
        this.lookup = lookup
        binding.header.text = request.getHeaderText(this)
        binding.title.text = request.getConfirmText(this)
        binding.informations.adapter = InformationAdapter().apply { submitList(request.informations.values.toList()) }
    }

    /** The request as a transaction of the first stored account whose token opens it. */
    private fun readRequest(lookup: LookupResult): Transaction? {
        // A failure to list accounts counts as having no accounts, which leads to the no-account
        // error.
        val accounts = try { sdkService.listAccounts() } catch (e: SdkException) { emptyList() }
        for (account in accounts) {
            try {
                // The first account for which buildTransaction returns wins; later accounts are
                // not tried.
                val request = sdkService.buildTransaction(account.license, null, lookup, null, null)
                license = account.license
                return request
            } catch (e: SdkException) {
                // Not this account's token: try the next one.
            }
        }
        return null
    }

    private fun authenticate() {
        val license = license ?: return
        // The dialog is told whether a PIN is saved; the fingerprint path reads that saved PIN
        // back in onFingerprintVerified.
        val dialog = FingerprintDialogFragment.newInstance(sdkService.hasSavedPin(license), license)
        dialog.setResultListener(object : PinListener {
            override fun onFingerprintVerified() {
                // If the saved PIN cannot be read, the error is shown and the return leaves
                // onFingerprintVerified without signing.
                sign(try { sdkService.getSavedPin(license) } catch (e: SdkException) {
                    showError(getString(R.string.error_sdk), e.code)
                    return
                })
            }

            // Reset and cancel need no action here; the screen stays open.
            override fun onPinReset() {}

            override fun onPinEntered(pin: String) {
                sign(pin)
            }

            override fun onPinCancelled() {}
        })
        dialog.show(supportFragmentManager, FingerprintDialogFragment::class.java.simpleName)
    }

    private fun sign(pin: String) {
        val signed = try {
            // By now license and lookup are both set, because authenticate runs only with a
            // license, and that is set together with lookup.
            sdkService.signTransaction(license, pin, lookup)
        } catch (e: SdkException) {
            showError(getString(R.string.error_sdk), e.code)
            return
        }
        // An SdkException and a nonzero result code are separate failures with their own messages;
        // the payload is shown only when the code is 0.
        if (signed.resultCode != 0) {
            showError(getString(R.string.transaction_sign_error), signed.resultCode)
            return
        }
        // The dialog cannot be cancelled, so only OK closes it, and OK also closes the screen.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.scan_confirmation_response_title)
            .setMessage(getString(R.string.scan_confirmation_response_message, signed.payload))
            .setPositiveButton(R.string.ok) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    /** As the other screens show errors: text and code; the dialog closes the screen. */
    private fun showError(message: String, code: Int) {
        showRetryDialog(message, code)
    }

    override fun getPositiveButtonText(): String = getString(R.string.ok)

    override fun getRetryDialogTitle(): String = getString(R.string.transaction_error_title)

    override fun getErrorDialogTitle(): String = getString(R.string.transaction_error_title)
}
