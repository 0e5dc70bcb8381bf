/*
 * Stores pixel-grid fonts and renders them to images, running every suspend operation on the IO
 * dispatcher. Saving encodes the glyph map, renders it through the exporter, writes that bitmap as
 * a PNG thumbnail in app storage and stores the file path with the font row. Loading decodes the
 * glyph data using the row's own grid size. Thumbnail files are deleted when their row is deleted
 * or saved again with a new thumbnail.
 */
package com.ralravex.fontforge.data

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.ralravex.fontforge.model.Font
import com.ralravex.fontforge.model.Glyph
import com.ralravex.fontforge.util.FontExporter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FontRepository(private val context: Context) {

    private val dao: FontDao = AppDatabase.getInstance(context).fontDao()
    private val exporter = FontExporter(context)

    val allFonts: LiveData<List<Font>> = dao.getAllFonts()

    suspend fun saveFont(
        name: String,
        gridSize: Int,
        glyphs: Map<Char, Glyph>,
        kerning: Float = 0f,
        spacing: Float = 1.0f,
        baseline: Float = 0.75f,
        existingId: Long = 0
    ): Long = withContext(Dispatchers.IO) {
        // The grid size used here must match the one stored in the row, because loadFont decodes
        // with font.gridSize.
        val glyphData = Font.encodeGlyphMap(glyphs, gridSize)
        // No scale is passed, so the thumbnail uses the exporter's default scale rather than the
        // default of 4 used by the export methods.
        val bitmap = exporter.renderGlyphsToBitmap(glyphs, gridSize)
        val thumbnailPath = saveThumbnail(bitmap, name)

        val now = System.currentTimeMillis()
        // An existingId of 0 means a new font, so no lookup is made; otherwise the lookup supplies
        // the old creation time and old thumbnail path.
        val existing = if (existingId != 0L) dao.getFontById(existingId) else null

        // An existing font keeps its original creation time
        val font = Font(
            id = existingId,
            name = name,
            glyphData = glyphData,
            gridSize = gridSize,
            kerning = kerning,
            spacing = spacing,
            baseline = baseline,
            thumbnailPath = thumbnailPath,
            createdAt = existing?.createdAt ?: System.currentTimeMillis(),
            updatedAt = now
        )

        val id = dao.insertFont(font)
        // The replaced row's thumbnail is no longer referenced once the new one is stored.
        existing?.thumbnailPath?.takeIf { it != thumbnailPath }?.let { File(it).delete() }
        id
    }

    suspend fun loadFont(id: Long): Pair<Font, Map<Char, Glyph>>? = withContext(Dispatchers.IO) {
        // Returns null when no row has this id, without decoding anything.
        val font = dao.getFontById(id) ?: return@withContext null
        val glyphMap = Font.decodeGlyphMap(font.glyphData, font.gridSize)
        Pair(font, glyphMap)
    }

    suspend fun deleteFont(font: Font): Unit = withContext(Dispatchers.IO) {
        // A null thumbnail path skips the file step; the row is removed either way.
        font.thumbnailPath?.let { File(it).delete() }
        dao.deleteFont(font)
    }

    suspend fun exportAsImage(
        name: String,
        glyphs: Map<Char, Glyph>,
        gridSize: Int,
        scale: Int = 4
    ): File = withContext(Dispatchers.IO) {
        val bitmap = exporter.renderGlyphsToBitmap(glyphs, gridSize, scale)
        exporter.saveBitmapToPng(bitmap, name)
    }

    suspend fun getShareBitmap(
        glyphs: Map<Char, Glyph>,
        gridSize: Int,
        scale: Int = 4
    ): Bitmap = withContext(Dispatchers.IO) {
        // Renders the same image as exportAsImage but returns it in memory without writing a file.
        exporter.renderGlyphsToBitmap(glyphs, gridSize, scale)
    }

    private fun saveThumbnail(bitmap: Bitmap, name: String): String {
        val dir = File(context.filesDir, "thumbnails")
        if (!dir.exists()) dir.mkdirs()
        // The millisecond suffix keeps repeated saves under the same name from overwriting each
        // other; spaces and path separators become underscores, e.g. "My Font" gives
        // My_Font_<millis>.png.
        val file = File(dir, "${name.replace(' ', '_').replace(File.separatorChar, '_')}_${System.currentTimeMillis()}.png")
        file.outputStream().use {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return file.absolutePath
    }

    suspend fun getFontCount(): Int = withContext(Dispatchers.IO) {
        dao.getFontCount()
    }
}
