/*
 * Shows four products, built from string resources, in a RecyclerView and keeps each row's
 * purchased flag in step with Billing. Rows are marked from Billing.ownedProducts when the view is
 * created and again on Restore, and one row is marked after a successful purchase. Marking only
 * ever sets the flag and never clears it. It works by submitting a copied list to the adapter, so
 * the adapter's current list is the only record of purchase state and is rebuilt with each new
 * view.
 */
package com.ralravex.fontforge.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralravex.fontforge.R
import com.ralravex.fontforge.billing.Billing
import com.ralravex.fontforge.databinding.FragmentStoreBinding

/** The store: the four products, bought and restored through the billing service. */
class StoreFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws if it is read
     * outside that span.
     */
    private var _binding: FragmentStoreBinding? = null
    private val binding get() = _binding!!

    private lateinit var storeAdapter: StoreAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The row click hands its StoreItem to buy.
        storeAdapter = StoreAdapter { item -> buy(item) }
        binding.storeRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.storeRecycler.adapter = storeAdapter
        storeAdapter.submitList(listOf(
            product("ad_free", R.string.store_ad_free, R.string.store_ad_free_desc, R.string.store_ad_free_price),
            product("font_pack", R.string.store_font_pack, R.string.store_font_pack_desc, R.string.store_font_pack_price),
            product("hd_export", R.string.store_hd_export, R.string.store_hd_export_desc, R.string.store_hd_export_price),
            product("pro_effects", R.string.store_pro_effects, R.string.store_pro_effects_desc, R.string.store_pro_effects_price)
        ))
        markPurchased(Billing.ownedProducts())

        // Restore re-reads the owned set. A product no longer reported as owned keeps its mark,
        // because marking never clears.
        binding.btnRestore.setOnClickListener {
            toast(R.string.store_restoring)
            markPurchased(Billing.ownedProducts())
        }
    }

    private fun product(id: String, title: Int, description: Int, price: Int) =
        StoreItem(id, getString(title), getString(description), getString(price))

    private fun buy(item: StoreItem) {
        // Any false result, whatever its cause, is shown as billing unavailable, and the row stays
        // unmarked.
        if (Billing.purchase(item.id)) {
            toast(R.string.store_purchase_success)
            markPurchased(setOf(item.id))
        } else {
            toast(R.string.store_billing_unavailable)
        }
    }

    private fun markPurchased(ids: Set<String>) {
        // Example: rows ad_free (purchased) and font_pack with ids {font_pack} leave both
        // purchased. With ids {}, ad_free stays purchased and nothing changes. Ids that have no
        // row are ignored.
        storeAdapter.submitList(storeAdapter.currentList.map { it.copy(purchased = it.purchased || it.id in ids) })
    }

    private fun toast(message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held while the fragment itself lives on.
        _binding = null
    }
}
