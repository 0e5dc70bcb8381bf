/*
 * Lays glyphs out left to right in a single row on an ARGB bitmap, drawing each nonzero grid value
 * in its own color. It also writes such a bitmap as a PNG under an exports folder in the app's
 * external files directory. renderGlyphsToBitmap builds the strip through renderGlyphToCanvas,
 * while saveBitmapToPng is a separate step the caller runs on the result.
 */
package com.ralravex.fontforge.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.ralravex.fontforge.model.Glyph

import java.io.File
import java.io.FileOutputStream

class FontExporter(private val context: Context) {

    private val paint = Paint().apply {
        isAntiAlias = false
        style = Paint.Style.FILL
    }

    fun renderGlyphsToBitmap(glyphs: Map<Char, Glyph>, gridSize: Int, scale: Int = 1): Bitmap {
        if (glyphs.isEmpty()) {
            // With no glyphs, the result is a blank bitmap the size of one glyph cell.
            return Bitmap.createBitmap(gridSize * scale, gridSize * scale, Bitmap.Config.ARGB_8888)
        }

        val glyphSize = gridSize * scale
        val spacing = scale.coerceAtLeast(1)

        val sortedGlyphs = glyphs.entries.sortedBy { it.key }

        // Glyphs are ordered by character and separated by scale pixels, at least 1. Three glyphs
        // at gridSize 8 and scale 2 give 3*16 + 2*2 = 52 pixels wide.
        val totalWidth = sortedGlyphs.size * glyphSize + (sortedGlyphs.size - 1).coerceAtLeast(0) * spacing
        val totalHeight = glyphSize

        val bitmap = Bitmap.createBitmap(totalWidth.coerceAtLeast(1), totalHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        var xOffset = 0
        for ((_, glyph) in sortedGlyphs) {
            renderGlyphToCanvas(canvas, glyph, gridSize, scale, xOffset, 0)
            xOffset += glyphSize + spacing
        }

        return bitmap
    }

    private fun renderGlyphToCanvas(canvas: Canvas, glyph: Glyph, gridSize: Int, scale: Int, xOffset: Int, yOffset: Int) {
        for (y in 0 until gridSize) {
            for (x in 0 until gridSize) {
                // The stored pixel value is used directly as the ARGB color, and zero means empty.
                val color = glyph.getPixel(x, y)
                if (color != 0) {
                    paint.color = color
                    canvas.drawRect(
                        (xOffset + x * scale).toFloat(),
                        (yOffset + y * scale).toFloat(),
                        (xOffset + (x + 1) * scale).toFloat(),
                        (yOffset + (y + 1) * scale).toFloat(),
                        paint
                    )
                }
            }
        }
    }

    fun saveBitmapToPng(bitmap: Bitmap, name: String): File {
        val exportsDir = File(context.getExternalFilesDir(null), "exports")
        if (!exportsDir.exists()) {
            exportsDir.mkdirs()
        }

        // Spaces become underscores and all characters other than letters, digits, underscore and
        // hyphen are dropped, so "My Font!" becomes My_Font. The millisecond timestamp gives
        // repeated exports distinct names unless two fall in the same millisecond.
        val safeName = name.replace(' ', '_').replace(Regex("[^a-zA-Z0-9_-]"), "")
        val timestamp = System.currentTimeMillis()
        val fileName = "${safeName}_$timestamp.png"
        val file = File(exportsDir, fileName)

        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        return file
    }
}
