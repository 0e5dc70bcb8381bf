/*
 * Robolectric tests of the editor screen, driven through its buttons, touch strokes and dialogs,
 * with results read from the activity's EditorViewModel. They cover line drawing between touch
 * points, erasing, flood fill, undo and redo with their dimmed buttons, clear behind a confirm
 * dialog, grid toggling, character wrap-around and the picker, saving, direct ViewModel calls and
 * the 50-step history limit. JUnit creates a new instance for each test, so the field initialisers
 * launch a fresh activity every time.
 */
package com.ralravex.fontforge.ui.editor

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ralravex.fontforge.FontForgeApp
import com.ralravex.fontforge.R
import com.ralravex.fontforge.await
import com.ralravex.fontforge.dialog
import com.ralravex.fontforge.find
import com.ralravex.fontforge.launchApp
import com.ralravex.fontforge.model.Font
import com.ralravex.fontforge.painted
import com.ralravex.fontforge.stroke
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditorFragmentTest {

    private val activity = launchApp()
    private val viewModel = ViewModelProvider(activity).get(EditorViewModel::class.java)
    private val canvas = activity.findViewById<GlyphCanvasView>(R.id.glyphCanvas)
    private val label = activity.findViewById<TextView>(R.id.tvCurrentChar)

    private fun click(id: Int) = activity.findViewById<ImageButton>(id).performClick()
    private fun glyph() = viewModel.currentGlyph.value!!
    /**
     * Tool buttons are tinted with an SRC_ATOP colour filter. PorterDuffColorFilter compares by
     * colour and mode, so a freshly built filter can be matched against the button's.
     */
    private fun tint(id: Int) = activity.findViewById<ImageButton>(id).colorFilter
    private fun color(id: Int) = PorterDuffColorFilter(activity.getColor(id), PorterDuff.Mode.SRC_ATOP)

    /** Saves through the save dialog under [name]. */
    private fun saveAs(name: String) {
        // btnSave opens the name dialog. The first EditText in its view tree takes the name, and
        // the positive button confirms it.
        click(R.id.btnSave)
        dialog().window!!.decorView.find(EditText::class.java)!!.setText(name)
        dialog(BUTTON_POSITIVE)
    }

    @Test
    fun dragPaintsTheLineBetweenCellsAndTheEraserClears() {
        // Touch points in cells (1,1) and (4,3) are joined by a line through (2,2) and (3,2).
        canvas.stroke(1 to 1, 4 to 3)
        assertEquals(setOf(1 to 1, 2 to 2, 3 to 2, 4 to 3), painted(glyph()))
        // The pencil's starting colour is magenta, and the pencil is the active tool.
        assertEquals(Color.MAGENTA, glyph().getPixel(2, 2))
        assertEquals(color(R.color.toolbar_active), tint(R.id.btnToolPencil))

        click(R.id.btnToolEraser)
        // The eraser clears only the touched cell.
        canvas.stroke(2 to 2)
        assertEquals(setOf(1 to 1, 3 to 2, 4 to 3), painted(glyph()))
        assertEquals(color(R.color.toolbar_active), tint(R.id.btnToolEraser))
        assertEquals(color(R.color.toolbar_inactive), tint(R.id.btnToolPencil))

        click(R.id.btnToolPencil)
        canvas.stroke(2 to 2)
        assertEquals(Color.MAGENTA, glyph().getPixel(2, 2))
    }

    @Test
    fun fillFloodsTheRegionOfTheTopLeftCellOnly() {
        // A wall at x = 2 down all 16 rows splits the grid in two.
        canvas.stroke(*Array(16) { 2 to it })
        click(R.id.btnFill)
        // Columns 0 and 1, the top-left cell's side, fill. The wall stops the flood, so columns 3
        // to 15 stay empty.
        assertTrue((0 until 16).all { y -> glyph().getPixel(0, y) != 0 && glyph().getPixel(1, y) != 0 })
        assertTrue((0 until 16).none { y -> (3 until 16).any { x -> glyph().getPixel(x, y) != 0 } })
    }

    @Test
    fun strokesFillsAndClearsUndoAndRedoAndTheButtonsDim() {
        val undo = activity.findViewById<ImageButton>(R.id.btnUndo)
        val redo = activity.findViewById<ImageButton>(R.id.btnRedo)
        // With an empty history, undo is disabled and drawn at alpha 0.3.
        assertFalse(undo.isEnabled)
        assertEquals(0.3f, undo.alpha)

        // There are three undoable steps: the stroke, a fill that covers all 256 cells, and the
        // confirmed clear.
        canvas.stroke(5 to 5)
        click(R.id.btnFill)
        click(R.id.btnClear)
        dialog(BUTTON_POSITIVE)
        assertTrue(painted(glyph()).isEmpty())

        click(R.id.btnUndo)
        // Undoing the clear brings back all 16 × 16 = 256 filled cells.
        assertEquals(256, painted(glyph()).size)
        click(R.id.btnUndo)
        assertEquals(setOf(5 to 5), painted(glyph()))
        click(R.id.btnUndo)
        assertTrue(painted(glyph()).isEmpty())
        // After the last undo, undo is disabled and redo is enabled at full alpha.
        assertFalse(undo.isEnabled)
        assertTrue(redo.isEnabled)
        assertEquals(1.0f, redo.alpha)

        click(R.id.btnRedo)
        assertEquals(setOf(5 to 5), painted(glyph()))
        // Moving to another character empties both histories.
        click(R.id.btnNextChar)
        assertFalse(undo.isEnabled)
        assertFalse(redo.isEnabled)
    }

    @Test
    fun clearAsksFirstAndCancelKeepsTheGlyph() {
        canvas.stroke(5 to 5)
        click(R.id.btnClear)
        // Cancel in the confirm dialog leaves the glyph untouched.
        dialog(BUTTON_NEGATIVE)
        assertEquals(setOf(5 to 5), painted(glyph()))

        click(R.id.btnClear)
        dialog(BUTTON_POSITIVE)
        assertTrue(painted(glyph()).isEmpty())
    }

    @Test
    fun gridButtonHidesAndShowsTheGrid() {
        click(R.id.btnToggleGrid)
        assertFalse(canvas.isGridVisible())
        click(R.id.btnToggleGrid)
        assertTrue(canvas.isGridVisible())
    }

    @Test
    fun prevAndNextWrapAroundAndTheLabelOpensThePicker() {
        // Going back from the first character 'A' wraps to the last one, shown as "Space".
        click(R.id.btnPrevChar)
        assertEquals("Space", label.text)
        click(R.id.btnNextChar)
        assertEquals("A", label.text)

        label.performClick()
        val list = dialog().listView
        // The picker lists the same 86 characters as the map, with "Space" last at index 85 and
        // "B" at index 1.
        assertEquals(86, list.adapter.count)
        assertEquals("Space", list.adapter.getItem(85))
        list.performItemClick(null, 1, 1)
        assertEquals('B', viewModel.selectedChar.value)
        assertEquals("B", label.text)
    }

    @Test
    fun saveStoresTheFontOnceAndKeepsItsCreationTime() {
        val repository = (activity.application as FontForgeApp).repository
        var fonts: List<Font>? = null
        repository.allFonts.observeForever { fonts = it }
        canvas.stroke(3 to 3)

        click(R.id.btnSave)
        // Confirming without typing a name saves nothing.
        dialog(BUTTON_POSITIVE)
        assertEquals(0, runBlocking { repository.getFontCount() })

        saveAs("Pix")
        val first = await { fonts?.singleOrNull() }
        assertEquals("Pix", first.name)
        assertEquals(16, first.gridSize)
        // The data begins with code point 65, the 'A' glyph that was drawn.
        assertTrue(first.glyphData.startsWith("65:"))
        assertTrue(File(first.thumbnailPath!!).exists())
        // The toast follows the save's completion, so it is awaited.
        assertEquals("Font saved", await { ShadowToast.getTextOfLatestToast() })

        saveAs("Pix 2")
        val second = await { fonts?.singleOrNull()?.takeIf { it.name == "Pix 2" } }
        // A second save updates the same row, with the same id, and keeps the original createdAt.
        assertEquals(first.id, second.id)
        assertEquals(first.createdAt, second.createdAt)

        // A name containing a slash must still produce an existing thumbnail file.
        saveAs("Pix/3")
        val third = await { fonts?.singleOrNull()?.takeIf { it.name == "Pix/3" } }
        assertTrue(File(third.thumbnailPath!!).exists())
    }

    @Test
    fun settingsCallsChangeColourToolAndGrid() {
        viewModel.setColor(Color.GREEN)
        canvas.stroke(1 to 1)
        assertEquals(Color.GREEN, glyph().getPixel(1, 1))
        click(R.id.btnFill)
        // The fill spreads the set colour through the open region around (1,1), and (9,9) lies
        // inside it.
        assertEquals(Color.GREEN, glyph().getPixel(9, 9))

        // Each toggleEraser call flips the mode, so a second call returns to drawing.
        viewModel.toggleEraser()
        canvas.stroke(1 to 1)
        assertEquals(0, glyph().getPixel(1, 1))
        viewModel.toggleEraser()
        assertEquals(false, viewModel.isErasing.value)

        // Changing the grid size leaves an empty 8 × 8 glyph.
        viewModel.setGridSize(8)
        assertEquals(8, glyph().gridSize)
        assertTrue(painted(glyph()).isEmpty())
        // stroke must be told the grid is 8 cells so it hits the right cell centres.
        canvas.stroke(7 to 7, grid = 8)
        assertEquals(setOf(7 to 7), painted(glyph()))
    }

    @Test
    fun historyKeepsFiftyStepsAndEachCharacterStartsAfresh() {
        // After 51 pushes, 51 undos leave nothing to undo. Redo then replays exactly 50 steps, so
        // the history holds at most 50.
        repeat(51) { viewModel.pushUndoState() }
        repeat(51) { viewModel.undo() }
        assertEquals(false, viewModel.canUndo.value)
        assertEquals(true, viewModel.canRedo.value)
        var redone = 0
        while (viewModel.canRedo.value == true) { viewModel.redo(); redone++ }
        assertEquals(50, redone)

        // Selecting another character clears both undo and redo.
        viewModel.selectChar('Z')
        assertEquals(false, viewModel.canUndo.value)
        assertEquals(false, viewModel.canRedo.value)
    }
}
