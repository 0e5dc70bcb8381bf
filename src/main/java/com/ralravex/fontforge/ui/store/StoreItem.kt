package com.ralravex.fontforge.ui.store

/** A product of the store screen; [id] is its billing product id. */
data class StoreItem(
    val id: String,
    val title: String,
    val description: String,
    val price: String,
    val purchased: Boolean = false
)
