/*
 * Holds the data one character-map row needs for binding.
 */
package com.ralravex.fontforge.ui.charmap

import com.ralravex.fontforge.model.Glyph

data class GlyphItem(
    val character: Char,
    val glyph: Glyph?,
    val gridSize: Int,
    val hasContent: Boolean
)
