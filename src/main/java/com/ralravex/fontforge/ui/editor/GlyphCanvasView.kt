/*
 * Shows a glyph as a square pixel grid centred in the view and edits it by touch. Layout values
 * computed from the view size place every cell, and onDraw paints checkerboard, pixels, grid and
 * baseline in that order. Touch coordinates map to cells, and handleTouch writes each one, reports
 * it through onPixelDrawn and remembers it so the next move can join to it with a Bresenham line.
 * onStrokeComplete fires when the stroke ends, and floodFill repaints a 4-connected region of one
 * colour. Nothing is drawn until the view has a non-zero size.
 */
package com.ralravex.fontforge.ui.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ralravex.fontforge.model.Glyph
import kotlin.math.abs
import kotlin.math.floor

class GlyphCanvasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var glyph: Glyph? = null
    private var gridSize = 16
    private var currentColor = Color.WHITE
    private var showGrid = true
    /**
     * Measured from the top of the grid; only setBaseline clamps it to 0..1.
     */
    private var baselineFraction = 0.75f

    // Layout
    private var cellSize = 0f
    /**
     * These centre the square grid inside a non-square view.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    // Paints
    private val pixelPaint = Paint().apply { isAntiAlias = false; style = Paint.Style.FILL }
    private val gridPaint = Paint().apply {
        isAntiAlias = false; style = Paint.Style.STROKE; strokeWidth = 1f
        color = 0x33FFFFFF
    }
    private val baselinePaint = Paint().apply {
        isAntiAlias = false; style = Paint.Style.STROKE; strokeWidth = 2f
        color = 0x66FF00FF
    }
    private val backgroundPaint = Paint().apply { isAntiAlias = false; style = Paint.Style.FILL }
    /**
     * These ARGB literals exceed Int range as Kotlin literals, so toInt is needed; 0x33FFFFFF
     * above fits without it.
     */
    private val checkerLight = 0xFF2A2A3E.toInt()
    private val checkerDark = 0xFF1E1E2E.toInt()

    // Touch tracking
    private var isDrawing = false
    private var isErasing = false
    /**
     * A value of -1 means no cell has been drawn yet in the current stroke.
     */
    private var lastDrawnX = -1
    private var lastDrawnY = -1

    /**
     * Receives column, row and the colour written, which is Color.TRANSPARENT while erasing.
     */
    var onPixelDrawn: ((Int, Int, Int) -> Unit)? = null
    var onStrokeComplete: (() -> Unit)? = null

    fun setup(gridSize: Int, glyph: Glyph) {
        this.gridSize = gridSize
        this.glyph = glyph
        recalculateLayout()
        invalidate()
    }

    /**
     * The layout is not recomputed, so the new glyph is shown at the current gridSize.
     */
    fun setGlyph(glyph: Glyph?) {
        this.glyph = glyph
        invalidate()
    }

    fun setCurrentColor(color: Int) { this.currentColor = color }
    fun setErasing(erasing: Boolean) { this.isErasing = erasing }
    fun setShowGrid(show: Boolean) { this.showGrid = show; invalidate() }
    fun isGridVisible() = showGrid
    fun setBaseline(fraction: Float) { this.baselineFraction = fraction.coerceIn(0f, 1f); invalidate() }
    fun refresh() = invalidate()

    private fun recalculateLayout() {
        val w = width.toFloat()
        val h = height.toFloat()
        // Before the first layout, width and height are 0, so this returns and onSizeChanged fills
        // the values in later. For example, a 400x300 view with 16 cells gives cellSize 18.75,
        // offsetX 50 and offsetY 0.
        if (w <= 0 || h <= 0 || gridSize <= 0) return
        val size = minOf(w, h)
        cellSize = size / gridSize
        offsetX = (w - cellSize * gridSize) / 2f
        offsetY = (h - cellSize * gridSize) / 2f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        recalculateLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // cellSize stays 0 until a layout with a positive size has run.
        if (gridSize <= 0 || cellSize <= 0) return

        // 1. Checkerboard background
        drawCheckerboard(canvas)

        // 2. Pixels
        glyph?.let { drawGlyphPixels(canvas, it) }

        // 3. Grid
        if (showGrid && cellSize >= 4f) {
            // The grid is skipped when cells are smaller than 4 pixels.
            drawGrid(canvas)
        }

        // 4. Baseline
        drawBaseline(canvas)
    }

    private fun drawCheckerboard(canvas: Canvas) {
        for (y in 0 until gridSize) {
            for (x in 0 until gridSize) {
                val isLight = (x + y) % 2 == 0
                backgroundPaint.color = if (isLight) checkerLight else checkerDark
                canvas.drawRect(
                    offsetX + x * cellSize, offsetY + y * cellSize,
                    offsetX + (x + 1) * cellSize, offsetY + (y + 1) * cellSize,
                    backgroundPaint
                )
            }
        }
    }

    private fun drawGlyphPixels(canvas: Canvas, glyph: Glyph) {
        for (y in 0 until gridSize) {
            for (x in 0 until gridSize) {
                val color = glyph.getPixel(x, y)
                // Transparent cells are skipped, so the checkerboard shows through them.
                if (color != Color.TRANSPARENT) {
                    pixelPaint.color = color
                    canvas.drawRect(
                        offsetX + x * cellSize, offsetY + y * cellSize,
                        offsetX + (x + 1) * cellSize, offsetY + (y + 1) * cellSize,
                        pixelPaint
                    )
                }
            }
        }
    }

    private fun drawGrid(canvas: Canvas) {
        val totalW = gridSize * cellSize
        val totalH = gridSize * cellSize

        // The inclusive range draws gridSize + 1 lines, which closes both outer edges.
        for (i in 0..gridSize) {
            val x = offsetX + i * cellSize
            canvas.drawLine(x, offsetY, x, offsetY + totalH, gridPaint)
        }
        for (i in 0..gridSize) {
            val y = offsetY + i * cellSize
            canvas.drawLine(offsetX, y, offsetX + totalW, y, gridPaint)
        }
    }

    private fun drawBaseline(canvas: Canvas) {
        // baselineFraction is a fraction of the grid height, e.g. 0.75 with 16 cells of 20 pixels
        // puts the line 240 pixels below offsetY.
        val y = offsetY + baselineFraction * gridSize * cellSize
        val totalW = gridSize * cellSize
        canvas.drawLine(offsetX, y, offsetX + totalW, y, baselinePaint)
    }

    // --- Touch handling ---

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // floor rounds down, so a touch left of or above the grid maps to a negative index and is
        // out of bounds.
        val gx = floor((event.x - offsetX) / cellSize).toInt()
        val gy = floor((event.y - offsetY) / cellSize).toInt()
        val inBounds = gx in 0 until gridSize && gy in 0 until gridSize

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDrawing = true
                // Clearing this stops a new stroke from joining the end of the previous one.
                lastDrawnX = -1; lastDrawnY = -1
                if (inBounds) handleTouch(gx, gy)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // An out-of-grid move keeps the last cell. Re-entering the grid then draws a line
                // from that cell to the entry point.
                if (!isDrawing || !inBounds) return true
                if (gx == lastDrawnX && gy == lastDrawnY) return true
                // A stroke whose ACTION_DOWN fell outside the grid has no previous cell yet, so
                // its first cell is written alone.
                if (lastDrawnX >= 0 && lastDrawnY >= 0) {
                    interpolateLine(lastDrawnX, lastDrawnY, gx, gy)
                } else {
                    handleTouch(gx, gy)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDrawing) {
                    isDrawing = false
                    onStrokeComplete?.invoke()
                }
                lastDrawnX = -1; lastDrawnY = -1
                return true
            }
        }
        // Any other action, such as a secondary pointer, is passed to View.
        return super.onTouchEvent(event)
    }

    private fun handleTouch(x: Int, y: Int) {
        val g = glyph ?: return
        val paintColor = if (isErasing) Color.TRANSPARENT else currentColor
        g.setPixel(x, y, paintColor)
        onPixelDrawn?.invoke(x, y, paintColor)
        // This is only reached when a glyph is set, so with no glyph the stroke never records a
        // cell.
        lastDrawnX = x; lastDrawnY = y
        invalidate()
    }

    // Bresenham line between the last drawn cell and the current one
    private fun interpolateLine(x0: Int, y0: Int, x1: Int, y1: Int) {
        var x = x0; var y = y0
        // dy is kept negative so that a single err value tracks both axes. From (0,0) to (3,1):
        // err starts at 2, and the loop writes (0,0), (1,0), (2,1), (3,1). The start cell is
        // written and reported again.
        val dx = abs(x1 - x0); val dy = -abs(y1 - y0)
        val sx = if (x0 < x1) 1 else -1
        val sy = if (y0 < y1) 1 else -1
        var err = dx + dy
        while (true) {
            if (x in 0 until gridSize && y in 0 until gridSize) handleTouch(x, y)
            if (x == x1 && y == y1) break
            val e2 = 2 * err
            if (e2 >= dy) { if (x == x1) break; err += dy; x += sx }
            if (e2 <= dx) { if (y == y1) break; err += dx; y += sy }
        }
    }

    // --- Flood fill ---

    fun floodFill(startX: Int, startY: Int, fillColor: Int) {
        val g = glyph ?: return
        val targetColor = g.getPixel(startX, startY)
        // Filling with the colour the region already has returns with nothing changed.
        if (targetColor == fillColor) return

        val queue = ArrayDeque<Pair<Int, Int>>()
        // Cells are indexed y * gridSize + x, so startX and startY must be within 0 until
        // gridSize.
        val visited = BooleanArray(gridSize * gridSize)
        queue.add(startX to startY)
        visited[startY * gridSize + startX] = true

        while (queue.isNotEmpty()) {
            val (x, y) = queue.removeFirst()
            g.setPixel(x, y, fillColor)
            for (dir in listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)) {
                val nx = x + dir.first; val ny = y + dir.second
                if (nx in 0 until gridSize && ny in 0 until gridSize) {
                    val idx = ny * gridSize + nx
                    // Marking a cell when it is queued, rather than when it is dequeued, puts each
                    // cell in the queue at most once.
                    if (!visited[idx] && g.getPixel(nx, ny) == targetColor) {
                        visited[idx] = true
                        queue.add(nx to ny)
                    }
                }
            }
        }
        // One redraw covers the whole fill; no callback reports the filled cells.
        invalidate()
    }
}
