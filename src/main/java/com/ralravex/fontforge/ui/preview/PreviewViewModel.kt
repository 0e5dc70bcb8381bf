/*
 * Holds the preview screen's state as LiveData pairs: a private mutable holder written only by its
 * setter, and a read-only view for observers. The font list is taken straight from the app's
 * repository. The zoom methods move the integer scale one step at a time within 1 to 8.
 */
package com.ralravex.fontforge.ui.preview

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralravex.fontforge.FontForgeApp
import com.ralravex.fontforge.data.FontRepository
import com.ralravex.fontforge.model.Font
import com.ralravex.fontforge.model.Glyph
import com.ralravex.fontforge.model.TextEffect

class PreviewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast throws ClassCastException unless the running Application is a FontForgeApp.
     */
    private val repository: FontRepository = (application as FontForgeApp).repository

    val allFonts: LiveData<List<Font>> = repository.allFonts

    private val _previewText = MutableLiveData("Hello World")
    val previewText: LiveData<String> = _previewText

    private val _selectedEffect = MutableLiveData(TextEffect.NONE)
    val selectedEffect: LiveData<TextEffect> = _selectedEffect

    private val _glyphMap = MutableLiveData<Map<Char, Glyph>>(emptyMap())
    val glyphMap: LiveData<Map<Char, Glyph>> = _glyphMap

    private val _gridSize = MutableLiveData(16)
    val gridSize: LiveData<Int> = _gridSize

    private val _renderColor = MutableLiveData(Color.MAGENTA)
    val renderColor: LiveData<Int> = _renderColor

    private val _fontScale = MutableLiveData(3)
    val fontScale: LiveData<Int> = _fontScale

    /**
     * LiveData's value setter must be called on the main thread, as in every setter here.
     */
    fun setPreviewText(text: String) {
        _previewText.value = text
    }

    fun setEffect(effect: TextEffect) {
        _selectedEffect.value = effect
    }

    fun setGlyphMap(map: Map<Char, Glyph>) {
        _glyphMap.value = map
    }

    fun setGridSize(size: Int) {
        _gridSize.value = size
    }

    fun setRenderColor(color: Int) {
        _renderColor.value = color
    }

    fun zoomIn() {
        // A null scale counts as 3; from 7 this gives 8, and at 8 it stays unchanged.
        val current = _fontScale.value ?: 3
        if (current < 8) _fontScale.value = current + 1
    }

    fun zoomOut() {
        // From 2 the scale drops to 1; at 1 it stays.
        val current = _fontScale.value ?: 3
        if (current > 1) _fontScale.value = current - 1
    }
}
