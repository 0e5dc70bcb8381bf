/*
 * Stand-in for the app store's billing service, which is not rebuilt here. Like a store that can't
 * take payment, it answers every purchase unpaid, and it owns nothing unless a test's own call to
 * setOwned says so.
 */
package com.ralravex.fontforge.billing

object Billing {

    private var owned = emptySet<String>()

    /** Asks the store to buy [productId]; true once paid. The stand-in always answers unpaid. */
    fun purchase(productId: String): Boolean = false

    /** The ids of the products the user owns. */
    fun ownedProducts(): Set<String> = owned

    /** For tests only: the products the store reports as owned. */
    fun setOwned(productIds: Set<String>) {
        owned = productIds
    }
}
