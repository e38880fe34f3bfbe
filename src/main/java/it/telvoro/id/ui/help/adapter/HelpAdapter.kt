/*
 * Shows help items as a RecyclerView list of navigation buttons and opens an item when it is
 * tapped. ListAdapter diffs each submitted list with DIFF_CALLBACK. onBindViewHolder passes the
 * item at a position to ItemViewHolder.bind, which sets the title and the click listener. Tapping
 * an article opens HelpDetailsActivity with its title and details as extras, and tapping a link
 * starts the link's own intent.
 */
package it.telvoro.id.ui.help.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.HelpItem
import it.telvoro.id.ui.help.HelpDetailsActivity
import ui.binding.ItemNavButtonBinding
import velp.StringLookup

class HelpAdapter(
) : ListAdapter<HelpItem, HelpAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position).also(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        ItemNavButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class ItemViewHolder(
        private val binding: ItemNavButtonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HelpItem) = with(binding) {
            root.rob_title = item.title
            root.rob_titleMaxLines = 5

            // The listener is replaced on every bind, so a recycled row opens the item it now
            // shows.
            root.setOnClickListener { handleClick(item) }
        }

        private fun handleClick(item: HelpItem) {
            when (item) {
                is HelpItem.Article ->{
                val intent = Intent(binding.root.context, HelpDetailsActivity::class.java)
                    intent.putExtra(
                        StringLookup.get(2327),
                        item.title
                    )
                    intent.putExtra(
                        StringLookup.get(2328),
                        item.details
                    )
                    binding.root.context.startActivity(intent)
                }
                is HelpItem.Link -> binding.root.context.startActivity(
                    item.intent
                )
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HelpItem>() {

            // A changed hashCode with an unchanged title makes DiffUtil treat the row as removed
            // and inserted rather than updated.
            override fun areItemsTheSame(oldItem: HelpItem, newItem: HelpItem) =
                oldItem.title == newItem.title && oldItem.hashCode() == newItem.hashCode()

            // Only the title is compared, so a change to details alone does not rebind the row.
            override fun areContentsTheSame(oldItem: HelpItem, newItem: HelpItem) =
                oldItem.title == newItem.title
        }
    }
}
