/*
 * Lists text effects with display names and premium flags, and offers lookup by ordinal plus free
 * and premium subsets.
 */
package com.ralravex.fontforge.model

/**
 * Text effects; premium effects are flagged by [isPremium].
 */
enum class TextEffect(val displayName: String, val isPremium: Boolean = false) {
    NONE("None"),
    NEON_GLOW("Neon Glow"),
    DROP_SHADOW("Drop Shadow"),
    OUTLINE("Outline"),
    GRADIENT("Gradient", isPremium = true),
    PIXEL_DISSOLVE("Pixel Dissolve", isPremium = true),
    CHROME("Chrome", isPremium = true),
    RETRO_3D("Retro 3D", isPremium = true);

    companion object {
        /**
         * Any out-of-range ordinal, such as -1 or 8, falls back to NONE.
         */
        fun fromOrdinal(ordinal: Int): TextEffect =
            values().getOrElse(ordinal) { NONE }

        /**
         * Both lists keep declaration order, four entries each.
         */
        val FREE = entries.filter { !it.isPremium }
        val PREMIUM = entries.filter { it.isPremium }
    }
}
