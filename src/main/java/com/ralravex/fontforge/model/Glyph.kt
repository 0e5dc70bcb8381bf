package com.ralravex.fontforge.model

/**
 * A single pixel glyph.
 *
 * pixels is a row-major IntArray of size gridSize × gridSize.
 * Values are color ints; 0 is an empty pixel.
 */
data class Glyph(
    val character: Char,
    val gridSize: Int,
    var width: Int = gridSize,
    val pixels: IntArray = IntArray(gridSize * gridSize)
) {
    fun getPixel(x: Int, y: Int): Int {
        if (x < 0 || x >= gridSize || y < 0 || y >= gridSize) return 0
        return pixels[y * gridSize + x]
    }

    fun setPixel(x: Int, y: Int, color: Int) {
        if (x < 0 || x >= gridSize || y < 0 || y >= gridSize) return
        pixels[y * gridSize + x] = color
    }

    fun clear() = pixels.fill(0)

    fun deepCopy(): Glyph = Glyph(
        character = character,
        gridSize = gridSize,
        width = width,
        pixels = pixels.copyOf()
    )

    // Compare pixel contents rather than array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Glyph) return false
        return character == other.character &&
            gridSize == other.gridSize &&
            width == other.width &&
            pixels.contentEquals(other.pixels)
    }

    override fun hashCode(): Int {
        var result = character.hashCode()
        result = result * 31 + gridSize
        result = result * 31 + width
        result = result * 31 + pixels.contentHashCode()
        return result
    }
}
