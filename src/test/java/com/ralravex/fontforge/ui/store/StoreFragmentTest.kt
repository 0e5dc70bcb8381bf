/*
 * Robolectric test of the store screen. It checks four products with titles, descriptions and
 * prices from resources, a purchase that Billing.purchase answers false so the price stays, and
 * Restore marking a product reported as owned. The 1000 dp height lets all four rows be laid out
 * as recycler children.
 */
package com.ralravex.fontforge.ui.store

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ralravex.fontforge.R
import com.ralravex.fontforge.await
import com.ralravex.fontforge.billing.Billing
import com.ralravex.fontforge.idle
import com.ralravex.fontforge.launchApp
import com.ralravex.fontforge.openTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StoreFragmentTest {

    /**
     * Billing keeps its owned set in an object that lives across tests, so the set is emptied
     * after each one.
     */
    @After
    fun ownNothing() = Billing.setOwned(emptySet())

    @Test
    fun listsTheProductsBuyingIsUnpaidAndRestoreMarksOwnedOnes() {
        val activity = launchApp()
        activity.openTab(R.id.nav_store)
        val recycler = activity.findViewById<RecyclerView>(R.id.store_recycler)
        fun row(i: Int) = recycler.getChildAt(i)
        fun button(i: Int) = row(i).findViewById<MaterialButton>(R.id.btn_buy)

        assertEquals(4, recycler.childCount)
        assertEquals(listOf("Ad-free", "Font pack", "HD export", "Pro effects"),
            (0 until 4).map { row(it).findViewById<TextView>(R.id.store_item_title).text })
        assertEquals("Remove all ads from the app.", row(0).findViewById<TextView>(R.id.store_item_description).text)
        assertEquals(listOf("$1.99", "$2.99", "$1.49", "$2.49"), (0 until 4).map { button(it).text })

        // Row 3 is pro_effects. The false purchase shows the unavailable toast and leaves the
        // price in place.
        button(3).performClick()
        idle()
        assertEquals("Billing is unavailable", ShadowToast.getTextOfLatestToast())
        assertEquals("$2.49", button(3).text)

        Billing.setOwned(setOf("pro_effects"))
        activity.findViewById<MaterialButton>(R.id.btn_restore).performClick()
        // Restore marks rows by submitting a new list, so the change is awaited.
        await { button(3).takeIf { it.text == "Purchased" } }
        // An owned row's button reads "Purchased" and is disabled; other rows keep their price.
        assertFalse(button(3).isEnabled)
        assertEquals("$1.99", button(0).text)
    }
}
