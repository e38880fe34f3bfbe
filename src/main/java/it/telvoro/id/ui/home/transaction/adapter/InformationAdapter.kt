/*
 * Shows a list of Information key/value entries, one line of text per row, with the title-cased
 * key tinted at the start. ListAdapter diffs each submitted list with DIFF_CALLBACK, and every
 * ViewHolder wraps one inflated row binding. bindInformation builds the styled text through
 * buildTitleSpannable, which calls formatTitleCased on the key.
 */
package it.telvoro.id.ui.home.transaction.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemTransactionInformationBinding
import it.telvoro.id.R
import it.telvoro.id.business.model.Information
import java.util.Locale
import velp.StringLookup

class InformationAdapter : ListAdapter<Information, InformationAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTransactionInformationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       holder.bindInformation(getItem(position))
    }
    inner class ViewHolder(private val binding: ItemTransactionInformationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindInformation(information: Information) {
            // Applicare lo stile al titolo (colorato)
            val spannableTitle = buildTitleSpannable(information)
            binding.information.setText(spannableTitle, TextView.BufferType.SPANNABLE)
        }

        private fun buildTitleSpannable(item: Information): SpannableStringBuilder {
            // Usa String.format per formattare la stringa
            val titleText = String.format(Locale.getDefault(), StringLookup.lookup(420), formatTitleCased(item.key), item.value)
            val spannableBuilder = SpannableStringBuilder(titleText)

            // Applica il colore alla prima parte: il titolo più i due caratteri successivi
            val boldColor = ContextCompat.getColor(binding.root.context, R.color.rob_blueTint1) // Usa un colore personalizzato
            // The span ends at the raw key length plus two, so a 5-character key such as "Total"
            // colours characters 0 to 6, the first seven.
            spannableBuilder.setSpan(
                    ForegroundColorSpan(boldColor),
                    0,
                    item.key.length + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableBuilder
        }

        /**
         * Splits on one looked-up separator and rejoins with another. The four looked-up words
         * pass through unchanged. Every other word is lowercased and then gets its first character
         * uppercased, so "aMOUNT" becomes "Amount" and an empty piece stays empty.
         */
        private fun formatTitleCased(str: String): String {
            return str.split(StringLookup.lookup(417)).joinToString(StringLookup.lookup(418)) { word ->
                when (word) {
                    StringLookup.lookup(652), StringLookup.lookup(653), StringLookup.lookup(654), StringLookup.lookup(655) -> word // Mantieni invariata
                    else -> word.lowercase().replaceFirstChar { it.uppercase() }
                }
            }
        }
    }
    companion object {
        /**
         * Rows are matched by key alone, so a new value on the same key is handled as a change to
         * that row, not as a removal plus an insertion.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Information>() {
            override fun areItemsTheSame(oldItem: Information, newItem: Information): Boolean {
                return oldItem.key == newItem.key
            }

            // The contents differ when either the key or the value changes, and DiffUtil then
            // rebinds the row.
            override fun areContentsTheSame(oldItem: Information, newItem: Information): Boolean {
                return oldItem.key == newItem.key && oldItem.value == newItem.value
            }
        }
    }
}
