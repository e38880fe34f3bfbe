/*
 * Shows a full-screen dialog with one ViewPager2 page per pending transaction of the login held in
 * TransactionsModel. Each page's buttons disable themselves and start approve or reject. The
 * server callbacks then call onTransactionCompleted, which removes the page, or showError, which
 * shows a dialog and rebinds the page. The mutable pending list alone drives the pager, the empty
 * hint and the page indicator. The view binding is dropped when the view goes, so late callbacks
 * touch no views.
 */
package it.telvoro.id.ui.home.transaction

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.TransactionListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import it.telvoro.id.R
import it.telvoro.id.business.model.Transaction
import it.telvoro.id.business.network.LicenseApiClient
import it.telvoro.id.business.network.response.RejectTransactionResponse
import it.telvoro.id.business.network.response.ValidateTransactionResponse
import it.telvoro.id.business.security.SdkException
import it.telvoro.id.business.security.SecurityService
import it.telvoro.id.business.util.RobiJuniorLauncher
import it.telvoro.id.business.util.TelvoroAppLauncher
import it.telvoro.id.ui.home.transaction.adapter.InformationAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.binding.DialogFragmentTransactionsPagesBinding
import ui.binding.ItemHeaderTransactionBinding
import ui.binding.TransactionBinding
import ui.binding.TransactionPagesBinding
import velp.StringLookup

/**
 * The pending transactions of a login, one page each (a ViewPager2 with a page indicator, the
 * empty hint when none is left). Approve signs the transaction and has the bank validate the
 * signature; reject tells the bank; either way the page leaves the list once the bank agrees.
 */
class TransactionPagesDialogFragment : DialogFragment(), TransactionListener {

    companion object {
        /**
         * The argument key is the model's class name, used both to store and to read the model.
         */
        private val ARG_MODEL = TransactionsModel::class.java.name

        @JvmStatic
        fun create(model: TransactionsModel): TransactionPagesDialogFragment =
            TransactionPagesDialogFragment().apply {
                // The model goes into the arguments as a Serializable, so it comes back with the
                // fragment after a recreation.
                arguments = Bundle().apply { putSerializable(ARG_MODEL, model) }
            }
    }

    /**
     * Read on first use, so the arguments must be set through create before the view is made;
     * without them requireArguments throws.
     */
    private val model: TransactionsModel by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable(ARG_MODEL) as TransactionsModel
    }
    /**
     * A mutable copy of the model's transactions: removing pages changes only this list, not the
     * model.
     */
    private val pending: MutableList<Transaction> by lazy { model.transactions.toMutableList() }
    private val pageAdapter = PageAdapter()
    private var pages: TransactionPagesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE with the app theme removes the dialog's own title; the toolbar in the
        // layout takes its place.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentTransactionsPagesBinding.inflate(inflater, container, false)
        // The account's username when it has one, otherwise its licence.
        binding.toolbar.title = model.account.username ?: model.account.license
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        val pages = TransactionPagesBinding.inflate(inflater, binding.content, true)
        pages.transactionPages.adapter = pageAdapter
        pages.pageIndicator.attachTo(pages.transactionPages)
        this.pages = pages
        // Sets the hint and indicator for the starting list; an empty login shows the hint
        // straight away.
        showEmptyHint()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog has started, so the match-parent size is
        // set here to fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        // Dropped so that network callbacks arriving after the view is gone reach only the
        // null-safe calls in showEmptyHint.
        pages = null
        super.onDestroyView()
    }

    private fun showEmptyHint() {
        // The hint shows for zero pages and the indicator only for two or more. With 2 pending and
        // one completed, the size drops to 1 and the indicator hides.
        pages?.noTransactionsHint?.visibility = if (pending.isEmpty()) View.VISIBLE else View.GONE
        pages?.pageIndicator?.visibility = if (pending.size > 1) View.VISIBLE else View.GONE
    }

    /** The bank took the decision: the page leaves the list. */
    override fun onTransactionCompleted(transaction: Transaction) {
        // Looked up by equals; a transaction not in the list, such as one already removed, gives
        // -1 and is ignored.
        val index = pending.indexOf(transaction)
        if (index < 0) return
        pending.removeAt(index)
        pageAdapter.notifyItemRemoved(index)
        showEmptyHint()
    }

    /** The decision failed (the error is already shown): the page stays and can be tried again. */
    override fun onTransactionFailed(transaction: Transaction) {
        val index = pending.indexOf(transaction)
        // Rebinding runs onBindViewHolder again, which re-enables the two buttons that were
        // disabled on click.
        if (index >= 0) pageAdapter.notifyItemChanged(index)
    }

    private fun showError(message: String, code: Int, transaction: Transaction) {
        // The dialog needs a context, so it appears only while the fragment is attached; the page
        // is rebound either way.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.transaction_error_title)
                .setMessage(message + StringLookup.get(229) + code + StringLookup.get(230))
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        onTransactionFailed(transaction)
    }

    private fun approve(transaction: Transaction) {
        val context = requireContext().applicationContext
        val signed = try {
            // Signing runs on the calling thread with the account licence, the login's PIN and the
            // transaction's secure channel data.
            SecurityService(context).signTransaction(model.account.license, model.pin, transaction.secureChannelInfo)
        } catch (e: SdkException) {
            showError(getString(R.string.error_sdk), e.code, transaction)
            return
        }
        // A result code other than 0 means signing failed, and that code is shown in the error.
        if (signed.resultCode != 0) {
            showError(getString(R.string.transaction_sign_error), signed.resultCode, transaction)
            return
        }
        // The server is asked to validate only after a successful signature. The call sends the
        // session token, virtual licence, transaction identifier and signed payload.
        LicenseApiClient.getInstance().validateTransaction(model.accessToken, model.virtualLicense,
            transaction.identifier, signed.payload, object : Callback<ValidateTransactionResponse> {
                override fun onResponse(call: Call<ValidateTransactionResponse>, response: Response<ValidateTransactionResponse>) {
                    if (!response.isSuccessful) {
                        showError(getString(R.string.transaction_validate_error), response.code(), transaction)
                        return
                    }
                    // The page is removed before the origin opens, so the list is already current
                    // if the user comes back.
                    onTransactionCompleted(transaction)
                    openOrigin(transaction)
                }

                override fun onFailure(call: Call<ValidateTransactionResponse>, t: Throwable) {
                    // A network failure has no HTTP status, so the error shows the fixed code 401.
                    showError(getString(R.string.transaction_network_error), 401, transaction)
                }
            })
    }

    /** After an approval: back to the third party's page, or to the app the request came from. */
    private fun openOrigin(transaction: Transaction) {
        // Without an activity there is nothing to launch from.
        val activity = activity ?: return
        val tppUrl = transaction.tppUrl
        // The checks run in order: a third-party URL wins over the origin flags, and a transaction
        // with none of them opens nothing.
        if (tppUrl != null) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tppUrl)))
            } catch (e: ActivityNotFoundException) {
                // No browser: the approval stands, nothing to open.
            }
        } else if (transaction.isTelvoroAppOrigin) {
            TelvoroAppLauncher.launchTelvoroApp(activity, transaction)
        } else if (transaction.isRobiJuniorOrigin) {
            RobiJuniorLauncher.launchRobiJunior(activity, transaction)
        }
    }

    private fun reject(transaction: Transaction) {
        LicenseApiClient.getInstance().rejectTransaction(model.accessToken, model.virtualLicense,
            transaction.identifier, object : Callback<RejectTransactionResponse> {
                override fun onResponse(call: Call<RejectTransactionResponse>, response: Response<RejectTransactionResponse>) {
                    // A rejected transaction leaves the list like an approved one, but no origin
                    // is opened.
                    if (response.isSuccessful) {
                        onTransactionCompleted(transaction)
                    } else {
                        showError(getString(R.string.transaction_reject_error), response.code(), transaction)
                    }
                }

                override fun onFailure(call: Call<RejectTransactionResponse>, t: Throwable) {
                    showError(getString(R.string.transaction_network_error), 401, transaction)
                }
            })
    }

    private inner class PageHolder(val binding: TransactionBinding) : RecyclerView.ViewHolder(binding.root)

    /** One page per pending transaction. */
    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount(): Int = pending.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val binding = TransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.informations.layoutManager = LinearLayoutManager(parent.context)
            return PageHolder(binding)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val transaction = pending[position]
            val binding = holder.binding
            val context = binding.root.context
            binding.header.text = transaction.getHeaderText(context)
            binding.title.text = transaction.getConfirmText(context)
            val informations = InformationAdapter()
            informations.submitList(transaction.informations.values.toList())
            // ConcatAdapter puts the single header row above the information rows. A fresh
            // InformationAdapter per bind keeps a reused page from showing its old rows.
            binding.informations.adapter = ConcatAdapter(HeaderAdapter(transaction.getHeaderText(context)), informations)
            binding.confirmButton.isEnabled = true
            binding.rejectButton.isEnabled = true
            binding.confirmButton.setOnClickListener {
                // Both buttons are disabled before the request, so a page sends only one decision
                // at a time until it is rebound.
                binding.confirmButton.isEnabled = false
                binding.rejectButton.isEnabled = false
                approve(transaction)
            }
            binding.rejectButton.setOnClickListener {
                binding.confirmButton.isEnabled = false
                binding.rejectButton.isEnabled = false
                reject(transaction)
            }
        }
    }

    private class HeaderHolder(val binding: ItemHeaderTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    /** The first row of a page's details: its header title. */
    private class HeaderAdapter(private val title: String) : RecyclerView.Adapter<HeaderHolder>() {
        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder =
            HeaderHolder(ItemHeaderTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
            holder.binding.transactionHeaderTitle.setTitle(title)
        }
    }
}
