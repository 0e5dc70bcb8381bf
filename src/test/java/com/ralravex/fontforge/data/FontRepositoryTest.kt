/*
 * Robolectric tests of the app's own FontRepository instance. They cover saving, live listing,
 * loading into the editor, counting, deleting along with the thumbnail file, PNG export naming and
 * scaling, and the editor's share bitmap. Repository calls run under runBlocking. Values that
 * reach LiveData from other threads are read with await, which idles the main looper until they
 * appear.
 */
package com.ralravex.fontforge.data

import android.graphics.BitmapFactory
import android.graphics.Color
import com.ralravex.fontforge.FontForgeApp
import com.ralravex.fontforge.await
import com.ralravex.fontforge.glyph
import com.ralravex.fontforge.model.Font
import com.ralravex.fontforge.ui.editor.EditorViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontRepositoryTest {

    private val app = RuntimeEnvironment.getApplication() as FontForgeApp
    private val repository = app.repository

    @Test
    fun savedFontIsListedLoadedCountedAndDeleted() {
        var fonts: List<Font>? = null
        repository.allFonts.observeForever { fonts = it }
        // The keys are out of order and the colours differ. The checks below therefore show that
        // 'a' is selected although 'b' comes first in the map, and that both glyphs come back
        // unchanged.
        val glyphs = mapOf('b' to glyph('b', 8, Color.RED, 1 to 1), 'a' to glyph('a', 8, Color.BLUE, 2 to 3))

        val id = runBlocking { repository.saveFont("My Font", 8, glyphs) }
        val font = await { fonts?.singleOrNull() }
        assertEquals(id, font.id)
        assertEquals(1, runBlocking { repository.getFontCount() })

        val editor = EditorViewModel(app)
        editor.loadFont(id)
        // The load lands asynchronously. Waiting for the grid size to become 8, not the editor's
        // starting size, marks its arrival.
        await { editor.gridSize.value?.takeIf { it == 8 } }
        assertEquals('a', editor.selectedChar.value)
        assertEquals(glyphs, editor.glyphMap.value)

        // saveFont sets thumbnailPath. Deleting the font must remove that file as well.
        val thumbnail = File(font.thumbnailPath!!)
        assertTrue(thumbnail.exists())
        runBlocking { repository.deleteFont(font) }
        await { fonts?.takeIf { it.isEmpty() } }
        assertFalse(thumbnail.exists())
        assertEquals(0, runBlocking { repository.getFontCount() })
    }

    @Test
    fun exportWritesPngOfTheGlyphsUnderExportsWithSafeName() {
        val glyphs = mapOf('A' to glyph('A', 4, Color.RED, 1 to 2))

        // The test expects "My/Font 1" to become MyFont_1_ followed by digits: the slash is
        // dropped and the space becomes an underscore.
        val file = runBlocking { repository.exportAsImage("My/Font 1", glyphs, 4, scale = 2) }

        assertEquals(File(app.getExternalFilesDir(null), "exports"), file.parentFile)
        assertTrue(file.name, file.name.matches(Regex("MyFont_1_\\d+\\.png")))
        val png = file.inputStream().use { BitmapFactory.decodeStream(it) }
        // Four cells at scale 2 give 8 pixels. Cell (1,2) covers x 2..3 and y 4..5, so (3,5) is
        // red while (1,2), inside empty cell (0,1), is transparent.
        assertEquals(8, png.width)
        assertEquals(Color.RED, png.getPixel(3, 5))
        assertEquals(0, png.getPixel(1, 2))
    }

    @Test
    fun prepareSharePostsTheRenderedGlyphs() {
        val editor = EditorViewModel(app)
        editor.currentGlyph.value!!.setPixel(1, 0, Color.GREEN)

        editor.prepareShare()

        val bitmap = await { editor.shareEvent.value }
        // The 16-cell default grid renders at 64 pixels, 4 per cell. Cell (1,0) covers x 4..7 and
        // y 0..3, so (5,3) is green, while (3,3) lies in empty cell (0,0).
        assertEquals(64, bitmap.width)
        assertEquals(Color.GREEN, bitmap.getPixel(5, 3))
        assertEquals(0, bitmap.getPixel(3, 3))
    }
}
