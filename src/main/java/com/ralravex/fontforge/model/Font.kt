package com.ralravex.fontforge.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved font project.
 *
 * - [glyphData] stores all glyph pixel data as a compact encoded string
 *   (see [encodeGlyphMap] / [decodeGlyphMap]).
 * - [createdAt] and [updatedAt] are stored as epoch millis (Long).
 */
@Entity(tableName = "fonts")
data class Font(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    val name: String,

    /**
     * Encoded glyph map, one entry per character.
     *
     * Format: "CHAR_CODE:PIXEL_DATA:WIDTH;CHAR_CODE:PIXEL_DATA:WIDTH;..."
     * where PIXEL_DATA is a comma-separated list of colors with runs of
     * transparent pixels run-length encoded.
     */
    val glyphData: String = "",

    /** Grid size in pixels. */
    val gridSize: Int = 16,

    /** Style preset label. */
    val style: String = "Regular",

    val kerning: Float = 0f,

    val spacing: Float = 1f,

    /** Baseline offset ratio. */
    val baseline: Float = 0.75f,

    /** Path to the preview thumbnail, or null. */
    val thumbnailPath: String? = null,

    val createdAt: Long = System.currentTimeMillis(),

    val isExported: Boolean = false,

    val updatedAt: Long = System.currentTimeMillis()
) {
    companion object {

        /**
         * Serialize a flat IntArray (row-major, gridSize² pixels) into a compact string.
         * Runs of transparent pixels are run-length encoded.
         */
        fun serializePixels(pixels: IntArray): String {
            if (pixels.isEmpty()) return ""
            val sb = StringBuilder()
            var i = 0
            while (i < pixels.size) {
                val value = pixels[i]
                if (value == 0) {
                    // Count run of transparent pixels
                    var run = 0
                    while (i < pixels.size && pixels[i] == 0) { run++; i++ }
                    if (sb.isNotEmpty()) sb.append(',')
                    sb.append("r$run")  // RLE marker: 'r' followed by N transparent pixels
                } else {
                    if (sb.isNotEmpty()) sb.append(',')
                    sb.append(value)
                    i++
                }
            }
            return sb.toString()
        }

        fun deserializePixels(data: String, expectedSize: Int): IntArray {
            val result = IntArray(expectedSize)
            if (data.isEmpty()) return result
            var idx = 0
            for (token in data.split(',')) {
                if (token.startsWith("r")) {
                    val run = token.substring(1).toIntOrNull() ?: 0
                    idx += run
                } else {
                    val color = token.toIntOrNull() ?: 0
                    if (idx < expectedSize) result[idx] = color
                    idx++
                }
            }
            return result
        }

        /**
         * Encode a full map of [Glyph] objects into the compact [glyphData] string.
         */
        fun encodeGlyphMap(glyphs: Map<Char, Glyph>, gridSize: Int): String {
            val sb = StringBuilder()
            for ((char, glyph) in glyphs) {
                if (sb.isNotEmpty()) sb.append(';')
                sb.append(char.code)
                sb.append(':')
                sb.append(serializePixels(glyph.pixels))
                sb.append(':')
                sb.append(glyph.width)
            }
            return sb.toString()
        }

        /**
         * Decode the [glyphData] string back into a map of [Glyph] objects.
         */
        fun decodeGlyphMap(data: String, gridSize: Int): Map<Char, Glyph> {
            if (data.isEmpty()) return emptyMap()
            val result = mutableMapOf<Char, Glyph>()
            for (entry in data.split(';')) {
                val parts = entry.split(':')
                if (parts.size < 2) continue
                val code = parts[0].toIntOrNull() ?: continue
                val pixels = deserializePixels(parts[1], gridSize * gridSize)
                val width = parts.getOrNull(2)?.toIntOrNull() ?: gridSize
                val char = code.toChar()
                val glyph = Glyph(character = char, gridSize = gridSize, width = width)
                pixels.copyInto(glyph.pixels, 0, 0, minOf(pixels.size, glyph.pixels.size))
                result[char] = glyph
            }
            return result
        }
    }

    /** Timestamp conversion; a missing value falls back to the current time. */
    class Converters {
        fun fromTimestamp(value: Long?): Long = value ?: System.currentTimeMillis()

        fun toTimestamp(value: Long): Long = value
    }
}
