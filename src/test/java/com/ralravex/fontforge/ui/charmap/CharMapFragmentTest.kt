/*
 * Robolectric tests of the character map. The grid lists 86 characters, with a preview bitmap only
 * for drawn glyphs, and the search box filters the list. Tapping a character selects it in the
 * EditorViewModel and returns to the editor. A second test drives CharMapViewModel directly for
 * case-insensitive and blank queries.
 */
package com.ralravex.fontforge.ui.charmap

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.fontforge.R
import com.ralravex.fontforge.await
import com.ralravex.fontforge.glyph
import com.ralravex.fontforge.idle
import com.ralravex.fontforge.launchApp
import com.ralravex.fontforge.openTab
import com.ralravex.fontforge.shownScreen
import com.ralravex.fontforge.ui.editor.EditorFragment
import com.ralravex.fontforge.ui.editor.EditorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CharMapFragmentTest {

    @Test
    fun mapPreviewsDrawnGlyphsFiltersAndOpensTheTappedCharacter() {
        val activity = launchApp()
        // The test relies on the screens using this activity-scoped instance, so a pixel set here
        // shows up in the map.
        val editor = ViewModelProvider(activity).get(EditorViewModel::class.java)
        editor.currentGlyph.value!!.setPixel(0, 0, Color.RED)
        // setPixel changes the glyph in place; notifyGlyphChanged is the call the test makes so
        // observers see the change.
        editor.notifyGlyphChanged()
        activity.openTab(R.id.nav_charmap)

        val recycler = activity.findViewById<RecyclerView>(R.id.charmapRecycler)
        val charMap = ViewModelProvider(activity).get(CharMapViewModel::class.java)
        assertEquals(86, recycler.adapter!!.itemCount)
        val cells = { (0 until recycler.childCount).map { recycler.getChildAt(it) } }
        val first = cells().first()
        assertEquals("A", first.findViewById<TextView>(R.id.glyph_label).text)
        val preview = (first.findViewById<ImageView>(R.id.glyph_preview).drawable as BitmapDrawable).bitmap
        // Pixel (1,1) still falls in cell (0,0), so each preview cell spans at least two pixels.
        assertEquals(Color.RED, preview.getPixel(1, 1))
        // The second cell, 'B', has no drawn pixels, so its preview has no drawable.
        assertNull(cells()[1].findViewById<ImageView>(R.id.glyph_preview).drawable)

        activity.findViewById<TextView>(R.id.searchInput).text = "b"
        // Filtering lands asynchronously, hence await. The query "b" matches both 'B' and 'b'.
        await { recycler.adapter!!.itemCount.takeIf { it == 2 } }
        activity.findViewById<TextView>(R.id.searchInput).text = ""
        // The list is read from the ViewModel here, not from the recycler.
        assertEquals(86, charMap.filteredChars.value!!.size)

        activity.findViewById<TextView>(R.id.searchInput).text = "b"
        await { recycler.adapter!!.itemCount.takeIf { it == 2 } }
        // The relayout makes the children reflect the two filtered items, so cell 1 is 'b'.
        recycler.layout(0, 0, recycler.width, recycler.height)
        cells()[1].performClick()
        idle()
        assertEquals('b', editor.selectedChar.value)
        assertTrue(shownScreen(activity) is EditorFragment)
        assertEquals("b", activity.findViewById<TextView>(R.id.tvCurrentChar).text)
    }

    @Test
    fun filterMatchesEitherCaseAndABlankQueryShowsAll() {
        val charMap = CharMapViewModel(RuntimeEnvironment.getApplication())
        charMap.setSearchQuery("a")
        // Either case matches, uppercase listed first.
        assertEquals(listOf('A', 'a'), charMap.filteredChars.value)
        charMap.setSearchQuery("  ")
        assertEquals(86, charMap.filteredChars.value!!.size)
    }
}
