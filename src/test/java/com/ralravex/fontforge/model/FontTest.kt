/*
 * Checks the exact text of Font's glyph-map encoding and that decoding it returns equal glyphs.
 */
package com.ralravex.fontforge.model

import com.ralravex.fontforge.glyph
import org.junit.Assert.assertEquals
import org.junit.Test

class FontTest {

    @Test
    fun glyphMapSurvivesEncodeAndDecodeWithTransparentRunsEncoded() {
        val red = 0xFFFF0000.toInt()
        val a = glyph('A', 4, red, 1 to 0, 3 to 3).apply { width = 3; setPixel(2, 0, -1) }
        val b = Glyph('b', 4)

        val data = Font.encodeGlyphMap(mapOf('A' to a, 'b' to b), 4)

        // Glyph 'A' (code point 65) lists its 16 cells in order: r1 for one empty cell, red at
        // (1,0), -1 at (2,0), r12 for twelve empty cells, then red at (3,3), followed by :3 for
        // its width. The empty 'b' is r16 with width 4.
        assertEquals("65:r1,$red,-1,r12,$red:3;98:r16:4", data)
        assertEquals(mapOf('A' to a, 'b' to b), Font.decodeGlyphMap(data, 4))
    }
}
