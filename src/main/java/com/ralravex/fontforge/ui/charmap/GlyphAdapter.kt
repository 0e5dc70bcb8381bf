/*
 * Shows glyphs in a RecyclerView, each row showing a character label and a pixel preview. Callers
 * submit lists of GlyphItem to the adapter. DiffCallback matches rows by character and compares
 * their full contents. onCreateViewHolder inflates a row and onBindViewHolder passes the item to
 * GlyphViewHolder.bind. Tapping a row sends its character to onGlyphClick.
 */
package com.ralravex.fontforge.ui.charmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ralravex.fontforge.R
import com.ralravex.fontforge.model.Glyph

class GlyphAdapter(
    private val onGlyphClick: (Char) -> Unit
) : ListAdapter<GlyphItem, GlyphAdapter.GlyphViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlyphViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_glyph, parent, false)
        return GlyphViewHolder(view)
    }

    override fun onBindViewHolder(holder: GlyphViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class GlyphViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val glyphPreview: ImageView = itemView.findViewById(R.id.glyph_preview)
        private val charLabel: TextView = itemView.findViewById(R.id.glyph_label)

        /**
         * The label shows "SP" for a space, which would otherwise look blank. A preview is drawn
         * only when hasContent is true and glyph is non-null. The click listener captures this
         * item, so rebinding a recycled holder replaces it.
         */
        fun bind(item: GlyphItem) {
            // Set character label
            charLabel.text = if (item.character == ' ') "SP" else item.character.toString()

            // Render glyph preview
            if (item.hasContent && item.glyph != null) {
                val bitmap = renderGlyphToBitmap(item.glyph, item.gridSize)
                glyphPreview.setImageBitmap(bitmap)
                glyphPreview.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                // Holders are reused, so the image is cleared here to keep the previous row's
                // bitmap from showing.
                glyphPreview.setImageDrawable(null)
                glyphPreview.setBackgroundColor(itemView.context.getColor(R.color.canvas_background))
            }

            // Click listener
            itemView.setOnClickListener {
                onGlyphClick(item.character)
            }
        }

        /**
         * Each grid cell (x, y) becomes a 2×2 block from (2x, 2y) to (2x+2, 2y+2). For example,
         * gridSize 16 gives a 32×32 bitmap, and cell (3, 5) fills 6–8 by 10–12.
         */
        private fun renderGlyphToBitmap(glyph: Glyph, gridSize: Int): Bitmap {
            val pixelScale = 2 // 2x scale for preview
            val size = gridSize * pixelScale
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint().apply {
                // With anti-aliasing off, the block edges stay sharp.
                isAntiAlias = false
                style = Paint.Style.FILL
            }

            // Draw pixels
            for (y in 0 until gridSize) {
                for (x in 0 until gridSize) {
                    val color = glyph.getPixel(x, y)
                    // Cells with color 0 are skipped and stay transparent in the new bitmap.
                    if (color != 0) {
                        paint.color = color
                        canvas.drawRect(
                            (x * pixelScale).toFloat(),
                            (y * pixelScale).toFloat(),
                            ((x + 1) * pixelScale).toFloat(),
                            ((y + 1) * pixelScale).toFloat(),
                            paint
                        )
                    }
                }
            }

            return bitmap
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<GlyphItem>() {
        /**
         * Rows are identified by character alone, so a changed glyph counts as an update, not a
         * removal and insertion.
         */
        override fun areItemsTheSame(oldItem: GlyphItem, newItem: GlyphItem): Boolean {
            return oldItem.character == newItem.character
        }

        override fun areContentsTheSame(oldItem: GlyphItem, newItem: GlyphItem): Boolean {
            // Uses data-class equality over all four GlyphItem fields.
            return oldItem == newItem
        }
    }
}
