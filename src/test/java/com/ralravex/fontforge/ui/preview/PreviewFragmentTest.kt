/*
 * Robolectric tests of the preview screen. Typed text is drawn with the editor's glyphs at the
 * current zoom, every spinner effect changes the picture, a set colour replaces the drawing
 * colour, the zoom buttons stop at 1 and 8, and empty text removes the image. A second test checks
 * PreviewViewModel's zoom bounds and TextEffect.fromOrdinal's fallback directly.
 */
package com.ralravex.fontforge.ui.preview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ralravex.fontforge.R
import com.ralravex.fontforge.idle
import com.ralravex.fontforge.launchApp
import com.ralravex.fontforge.openTab
import com.ralravex.fontforge.model.TextEffect
import com.ralravex.fontforge.ui.editor.EditorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewFragmentTest {

    @Test
    fun textIsDrawnWithTheGlyphsEffectsZoomAndColour() {
        val activity = launchApp()
        val editor = ViewModelProvider(activity).get(EditorViewModel::class.java)
        // Cells hold the value 1, yet (4,4) renders magenta. The preview therefore draws set cells
        // in its own render colour rather than the stored value.
        for ((x, y) in listOf(1 to 1, 2 to 1, 1 to 2, 2 to 2, 1 to 3)) editor.currentGlyph.value!!.setPixel(x, y, 1)
        editor.notifyGlyphChanged()
        activity.openTab(R.id.nav_preview)
        val image = activity.findViewById<ImageView>(R.id.previewImage)
        val input = activity.findViewById<TextView>(R.id.inputPreviewText)
        fun picture() = (image.drawable as BitmapDrawable).bitmap

        assertEquals("Hello World", input.text.toString())
        input.text = "AxA"
        // Three 48-pixel glyphs at scale 3, 3 pixels apart; 'x' has no glyph and leaves a gap.
        assertEquals(150, picture().width)
        // At scale 3, cell (1,1) covers pixels 3..5, so (4,4) is lit. The third glyph starts at 2
        // × (48 + 3) = 102.
        assertEquals(0xFFFF00FF.toInt(), picture().getPixel(4, 4))
        assertEquals(0xFFFF00FF.toInt(), picture().getPixel(102 + 4, 4))
        // The second slot, x 51..98, stays empty for 'x'.
        assertFalse((0 until 48).any { x -> (0 until 48).any { y -> picture().getPixel(51 + x, y) != 0 } })

        val spinner = activity.findViewById<Spinner>(R.id.spinnerEffect)
        // The spinner shows each effect's display name, in enum order.
        assertEquals(TextEffect.entries.map { it.displayName }, (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        val pictures = mutableListOf<Bitmap>()
        for (effect in TextEffect.entries.indices) {
            spinner.setSelection(effect)
            idle()
            pictures += picture()
        }
        // Every effect's picture differs from the first entry's.
        for (i in 1 until pictures.size) assertFalse(TextEffect.entries[i].name, pictures[i].sameAs(pictures[0]))

        val preview = ViewModelProvider(activity).get(PreviewViewModel::class.java)
        preview.setRenderColor(Color.GREEN)
        // Selecting the first effect again renders once more with the new colour.
        spinner.setSelection(0)
        idle()
        assertEquals(Color.GREEN, picture().getPixel(4, 4))

        // Nine zoom-ins from scale 3 stop at 8. That gives three glyphs of 128 pixels and two gaps
        // of 8: the gap grows with zoom.
        repeat(9) { activity.findViewById<ImageButton>(R.id.btnZoomIn).performClick() }
        assertEquals(8 * 16 * 3 + 2 * 8, picture().width)
        repeat(9) { activity.findViewById<ImageButton>(R.id.btnZoomOut).performClick() }
        // Nine zoom-outs stop at 1: three glyphs of 16 pixels and two 1-pixel gaps give 50.
        assertEquals(16 * 3 + 2, picture().width)

        input.text = ""
        assertNull(image.drawable)
    }

    @Test
    fun zoomStaysWithinOneToEightAndUnknownEffectsFallBackToNone() {
        val preview = PreviewViewModel(RuntimeEnvironment.getApplication())
        repeat(10) { preview.zoomIn() }
        assertEquals(8, preview.fontScale.value)
        repeat(10) { preview.zoomOut() }
        assertEquals(1, preview.fontScale.value)
        // Out-of-range ordinals on both sides fall back to NONE.
        assertEquals(TextEffect.NONE, TextEffect.fromOrdinal(8))
        assertEquals(TextEffect.NONE, TextEffect.fromOrdinal(-1))
    }
}
