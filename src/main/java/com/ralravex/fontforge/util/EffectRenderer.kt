/*
 * Draws a pixel glyph onto an Android Canvas as filled squares, one scale-by-scale cell per
 * nonzero grid pixel, optionally with a visual effect. renderGlyph picks one private method by
 * TextEffect. Glow, drop shadow, outline and retro 3D draw their extra layer first and then call
 * renderBase, so the plain glyph sits on top. Gradient, dissolve and chrome instead recolor each
 * cell themselves. Four Paint objects are held as fields and reused on every call, so each method
 * sets the color it needs before drawing. The color helpers at the end derive shades from the
 * caller's color; blendColors is the only one that also changes alpha.
 */
package com.ralravex.fontforge.util

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.ralravex.fontforge.model.Glyph
import com.ralravex.fontforge.model.TextEffect

class EffectRenderer {

    /**
     * Shared by renderBase, gradient, dissolve, chrome and both retro layers, and each of them
     * assigns a color before drawing. Assigning a color to a Paint also replaces its alpha, so a
     * color assignment undoes any earlier alpha change.
     */
    private val basePaint = Paint().apply {
        isAntiAlias = false
        style = Paint.Style.FILL
    }

    private val shadowPaint = Paint().apply {
        isAntiAlias = false
        style = Paint.Style.FILL
    }

    private val outlinePaint = Paint().apply {
        isAntiAlias = false
        style = Paint.Style.FILL
    }

    /**
     * The only anti-aliased paint; it carries a blur mask filter during the glow pass only.
     */
    private val glowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Cell (x, y) of the glyph covers xOffset + x*scale up to xOffset + (x+1)*scale horizontally,
     * and likewise vertically from yOffset. Effects that shift or enlarge cells can paint outside
     * that square area.
     */
    fun renderGlyph(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        effect: TextEffect,
        color: Int
    ) {
        when (effect) {
            TextEffect.NONE -> renderBase(canvas, glyph, xOffset, yOffset, scale, color)
            TextEffect.NEON_GLOW -> renderNeonGlow(canvas, glyph, xOffset, yOffset, scale, color)
            TextEffect.DROP_SHADOW -> renderDropShadow(canvas, glyph, xOffset, yOffset, scale, color)
            TextEffect.OUTLINE -> renderOutline(canvas, glyph, xOffset, yOffset, scale, color)
            TextEffect.GRADIENT -> renderGradient(canvas, glyph, xOffset, yOffset, scale, color)
            TextEffect.PIXEL_DISSOLVE -> renderPixelDissolve(canvas, glyph, xOffset, yOffset, scale, color)
            TextEffect.CHROME -> renderChrome(canvas, glyph, xOffset, yOffset, scale, color)
            TextEffect.RETRO_3D -> renderRetro3D(canvas, glyph, xOffset, yOffset, scale, color)
        }
    }

    private fun renderBase(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        color: Int
    ) {
        val size = glyph.gridSize
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Zero means an empty pixel; any other value is only a flag here, since every
                // filled cell gets the caller's color.
                if (glyph.getPixel(x, y) != 0) {
                    // Reassigned on every use because other effects leave basePaint holding a
                    // different color or alpha.
                    basePaint.color = color
                    canvas.drawRect(
                        xOffset + x * scale.toFloat(),
                        yOffset + y * scale.toFloat(),
                        xOffset + (x + 1) * scale.toFloat(),
                        yOffset + (y + 1) * scale.toFloat(),
                        basePaint
                    )
                }
            }
        }
    }

    private fun renderNeonGlow(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        color: Int
    ) {
        // Blur radius grows with cell size but never drops below 2: scale 4 gives 6, and scale 1
        // gives 1.5, which is raised to 2.
        val glowRadius = (scale * 1.5f).coerceAtLeast(2f)
        glowPaint.color = color
        // Set after color, because assigning color replaces alpha with the color's own.
        glowPaint.alpha = 120
        glowPaint.maskFilter = BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.NORMAL)

        val size = glyph.gridSize
        for (y in 0 until size) {
            for (x in 0 until size) {
                if (glyph.getPixel(x, y) != 0) {
                    // Glow rect extends half a cell beyond the pixel on each side
                    canvas.drawRect(
                        xOffset + x * scale.toFloat() - scale / 2,
                        yOffset + y * scale.toFloat() - scale / 2,
                        xOffset + (x + 1) * scale.toFloat() + scale / 2,
                        yOffset + (y + 1) * scale.toFloat() + scale / 2,
                        glowPaint
                    )
                }
            }
        }
        // Removes the blur once the halo pass is done; renderBase then draws the sharp glyph over
        // the halo with basePaint.
        glowPaint.maskFilter = null

        renderBase(canvas, glyph, xOffset, yOffset, scale, color)
    }

    private fun renderDropShadow(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        color: Int
    ) {
        // Shift is 30 percent of the cell, truncated and at least 1. Scale 10 gives 3; scale 2
        // gives 0.6, truncated to 0 and raised to 1.
        val shadowOffset = (scale * 0.3f).toInt().coerceAtLeast(1)
        // Semi-transparent black, drawn down and to the right; renderBase then paints the glyph
        // over most of it.
        shadowPaint.color = 0x99000000.toInt()

        val size = glyph.gridSize
        for (y in 0 until size) {
            for (x in 0 until size) {
                if (glyph.getPixel(x, y) != 0) {
                    canvas.drawRect(
                        xOffset + x * scale.toFloat() + shadowOffset,
                        yOffset + y * scale.toFloat() + shadowOffset,
                        xOffset + (x + 1) * scale.toFloat() + shadowOffset,
                        yOffset + (y + 1) * scale.toFloat() + shadowOffset,
                        shadowPaint
                    )
                }
            }
        }

        renderBase(canvas, glyph, xOffset, yOffset, scale, color)
    }

    private fun renderOutline(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        color: Int
    ) {
        val size = glyph.gridSize
        // Outline color is the caller's color darkened by 40 percent, so a red channel of 200
        // becomes 120, with alpha kept.
        outlinePaint.color = darkenColor(color, 0.4f)

        for (y in 0 until size) {
            for (x in 0 until size) {
                if (glyph.getPixel(x, y) != 0) {
                    val neighbors = listOf(
                        -1 to 0, 1 to 0, 0 to -1, 0 to 1
                    )

                    for ((dx, dy) in neighbors) {
                        val nx = x + dx
                        val ny = y + dy
                        // Outline edges that face the grid border or an empty pixel
                        if (nx !in 0 until size || ny !in 0 until size || glyph.getPixel(nx, ny) == 0) {
                            // Each rect spans the pixel plus one full cell toward the exposed
                            // side. renderBase later covers the pixel's own cell, leaving only the
                            // neighbor cell in outline color. For x = 0, dx = -1 and scale 4, the
                            // rect spans -4 to 4 from xOffset and the glyph covers 0 to 4, so the
                            // outline lies left of xOffset.
                            canvas.drawRect(
                                xOffset + x * scale.toFloat() + dx.coerceAtMost(0) * scale,
                                yOffset + y * scale.toFloat() + dy.coerceAtMost(0) * scale,
                                xOffset + (x + 1) * scale.toFloat() + dx.coerceAtLeast(0) * scale,
                                yOffset + (y + 1) * scale.toFloat() + dy.coerceAtLeast(0) * scale,
                                outlinePaint
                            )
                        }
                    }
                }
            }
        }

        renderBase(canvas, glyph, xOffset, yOffset, scale, color)
    }

    private fun renderGradient(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        color: Int
    ) {
        val size = glyph.gridSize
        // Rows fade from a shade 40 percent lighter at the top toward one 30 percent darker at the
        // bottom.
        val topColor = lightenColor(color, 0.4f)
        val bottomColor = darkenColor(color, 0.3f)

        for (y in 0 until size) {
            for (x in 0 until size) {
                if (glyph.getPixel(x, y) != 0) {
                    // t is the row's fraction of the grid height and never reaches 1. With size 8,
                    // row 0 gives 0, row 4 gives 0.5 and row 7 gives 0.875, so the last row stays
                    // slightly lighter than bottomColor.
                    val t = y.toFloat() / size.coerceAtLeast(1)
                    basePaint.color = blendColors(topColor, bottomColor, t)
                    canvas.drawRect(
                        xOffset + x * scale.toFloat(),
                        yOffset + y * scale.toFloat(),
                        xOffset + (x + 1) * scale.toFloat(),
                        yOffset + (y + 1) * scale.toFloat(),
                        basePaint
                    )
                }
            }
        }
    }

    private fun renderPixelDissolve(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        color: Int
    ) {
        val size = glyph.gridSize

        for (y in 0 until size) {
            for (x in 0 until size) {
                if (glyph.getPixel(x, y) != 0) {
                    // Deterministic pseudo-random value decides which pixels remain and their alpha
                    val hash = (x * 31 + y * 17 + glyph.character.code * 7) % 100
                    // hash lies in 0 to 99, so cells with hash 70 or more are skipped, and a given
                    // glyph always drops the same cells. Example: x 2, y 3 and character code 65
                    // give 62 + 51 + 455 = 568, so hash is 68 and the cell is drawn.
                    if (hash < 70) {
                        basePaint.color = color
                        // hash is below 70 here, so hash % 76 equals hash and alpha runs from 180
                        // to 249; the example above gets 248.
                        basePaint.alpha = 180 + (hash % 76)
                        canvas.drawRect(
                            xOffset + x * scale.toFloat(),
                            yOffset + y * scale.toFloat(),
                            xOffset + (x + 1) * scale.toFloat(),
                            yOffset + (y + 1) * scale.toFloat(),
                            basePaint
                        )
                        // Puts the shared paint back to full opacity after each dissolved cell.
                        basePaint.alpha = 255
                    }
                }
            }
        }
    }

    private fun renderChrome(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        color: Int
    ) {
        val size = glyph.gridSize

        for (y in 0 until size) {
            for (x in 0 until size) {
                if (glyph.getPixel(x, y) != 0) {
                    // Brightness depends only on the row, in a cycle of four: rows 0, 4 and 8 are
                    // full, and rows 3 and 7 are darkest at 60 percent. This gives horizontal
                    // bands that repeat every four rows whatever the grid size.
                    val brightness = when (y % 4) {
                        0 -> 1.0f
                        1 -> 0.7f
                        2 -> 0.9f
                        else -> 0.6f
                    }

                    basePaint.color = adjustBrightness(color, brightness)
                    canvas.drawRect(
                        xOffset + x * scale.toFloat(),
                        yOffset + y * scale.toFloat(),
                        xOffset + (x + 1) * scale.toFloat(),
                        yOffset + (y + 1) * scale.toFloat(),
                        basePaint
                    )
                }
            }
        }
    }

    private fun renderRetro3D(
        canvas: Canvas,
        glyph: Glyph,
        xOffset: Int,
        yOffset: Int,
        scale: Int,
        color: Int
    ) {
        // Side shift is 20 percent of the cell, truncated and at least 1. Scale 10 gives 2; scale
        // 4 gives 0.8, raised to 1.
        val offset3d = (scale * 0.2f).toInt().coerceAtLeast(1)
        val size = glyph.gridSize

        // A semi-transparent red copy is shifted left, then a semi-transparent cyan copy is
        // shifted right, and the glyph is drawn in its own color on top. Only horizontal offsets
        // are used.
        basePaint.color = 0xAAFF0000.toInt()
        for (y in 0 until size) {
            for (x in 0 until size) {
                if (glyph.getPixel(x, y) != 0) {
                    canvas.drawRect(
                        xOffset + x * scale.toFloat() - offset3d,
                        yOffset + y * scale.toFloat(),
                        xOffset + (x + 1) * scale.toFloat() - offset3d,
                        yOffset + (y + 1) * scale.toFloat(),
                        basePaint
                    )
                }
            }
        }

        basePaint.color = 0xAA00FFFF.toInt()
        for (y in 0 until size) {
            for (x in 0 until size) {
                if (glyph.getPixel(x, y) != 0) {
                    canvas.drawRect(
                        xOffset + x * scale.toFloat() + offset3d,
                        yOffset + y * scale.toFloat(),
                        xOffset + (x + 1) * scale.toFloat() + offset3d,
                        yOffset + (y + 1) * scale.toFloat(),
                        basePaint
                    )
                }
            }
        }

        renderBase(canvas, glyph, xOffset, yOffset, scale, color)
    }

    /**
     * Scales each RGB channel by 1 - factor and keeps alpha; factor 0.4 turns 200 into 120.
     * Results are clamped to 0..255.
     */
    private fun darkenColor(color: Int, factor: Float): Int {
        val r = (Color.red(color) * (1 - factor)).toInt().coerceIn(0, 255)
        val g = (Color.green(color) * (1 - factor)).toInt().coerceIn(0, 255)
        val b = (Color.blue(color) * (1 - factor)).toInt().coerceIn(0, 255)
        return Color.argb(Color.alpha(color), r, g, b)
    }

    /**
     * Moves each channel the given fraction of the way toward 255, keeping alpha; factor 0.4 turns
     * 100 into 100 + 62 = 162.
     */
    private fun lightenColor(color: Int, factor: Float): Int {
        val r = (Color.red(color) + ((255 - Color.red(color)) * factor).toInt()).coerceIn(0, 255)
        val g = (Color.green(color) + ((255 - Color.green(color)) * factor).toInt()).coerceIn(0, 255)
        val b = (Color.blue(color) + ((255 - Color.blue(color)) * factor).toInt()).coerceIn(0, 255)
        return Color.argb(Color.alpha(color), r, g, b)
    }

    /**
     * Linear interpolation of all four channels, alpha included, with t clamped to 0..1. Halfway
     * between red channels of 255 and 55 gives 155.
     */
    private fun blendColors(color1: Int, color2: Int, t: Float): Int {
        val tt = t.coerceIn(0f, 1f)
        val r = (Color.red(color1) + (Color.red(color2) - Color.red(color1)) * tt).toInt()
        val g = (Color.green(color1) + (Color.green(color2) - Color.green(color1)) * tt).toInt()
        val b = (Color.blue(color1) + (Color.blue(color2) - Color.blue(color1)) * tt).toInt()
        val a = (Color.alpha(color1) + (Color.alpha(color2) - Color.alpha(color1)) * tt).toInt()
        return Color.argb(a, r, g, b)
    }

    /**
     * Multiplies the RGB channels by brightness and clamps them, keeping alpha; brightness 0.7
     * turns 200 into 140.
     */
    private fun adjustBrightness(color: Int, brightness: Float): Int {
        val r = (Color.red(color) * brightness).toInt().coerceIn(0, 255)
        val g = (Color.green(color) * brightness).toInt().coerceIn(0, 255)
        val b = (Color.blue(color) * brightness).toInt().coerceIn(0, 255)
        return Color.argb(Color.alpha(color), r, g, b)
    }
}
