/*
 * Lists store products, diffing each submitted list with DiffCallback so that only changed rows
 * are rebound into a ProductViewHolder. Purchased items get a dimmed, disabled button with a fixed
 * label; other items show their price and pass the item to the onBuyClick callback.
 */
package com.ralravex.fontforge.ui.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ralravex.fontforge.R

class StoreAdapter(
    private val onBuyClick: (StoreItem) -> Unit
) : ListAdapter<StoreItem, StoreAdapter.ProductViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_store_product, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ProductViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById(R.id.store_item_title)
        private val description: TextView = itemView.findViewById(R.id.store_item_description)
        private val buyButton: MaterialButton = itemView.findViewById(R.id.btn_buy)

        fun bind(item: StoreItem) {
            title.text = item.title
            description.text = item.description

            if (item.purchased) {
                buyButton.text = itemView.context.getString(R.string.store_purchased)
                buyButton.isEnabled = false
                buyButton.alpha = 0.5f
                // Views are recycled, so a holder that earlier showed an unpurchased item would
                // otherwise keep that item's click handler.
                buyButton.setOnClickListener(null)
            } else {
                buyButton.text = item.price
                buyButton.isEnabled = true
                buyButton.alpha = 1.0f
                // The lambda captures this item, so each rebind replaces the listener with one for
                // the current row.
                buyButton.setOnClickListener {
                    onBuyClick(item)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<StoreItem>() {
        /**
         * Rows match by id, so a change in price or purchased state updates the row in place.
         */
        override fun areItemsTheSame(oldItem: StoreItem, newItem: StoreItem) = oldItem.id == newItem.id
        /**
         * Content is compared with StoreItem's equals, and the row is rebound whenever it returns
         * false.
         */
        override fun areContentsTheSame(oldItem: StoreItem, newItem: StoreItem) = oldItem == newItem
    }
}
