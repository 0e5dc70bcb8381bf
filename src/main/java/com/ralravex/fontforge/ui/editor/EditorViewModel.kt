/*
 * Holds the state of a pixel glyph editor: one map of glyphs at a single grid size, the selected
 * character and the glyph being edited, brush colour and eraser mode, and bounded undo and redo
 * stacks. Edits change the current glyph in place, and clearGlyph shows the expected order: push a
 * snapshot, change the pixels, then re-post the glyph. Selecting a character clears the history,
 * and changing the grid size also throws away every glyph. Saving, loading and building a share
 * bitmap run in viewModelScope through the repository, and each posts its result as a LiveData
 * event that the UI clears afterwards.
 */
package com.ralravex.fontforge.ui.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralravex.fontforge.FontForgeApp
import com.ralravex.fontforge.data.FontRepository
import com.ralravex.fontforge.model.Font
import com.ralravex.fontforge.model.Glyph
import kotlinx.coroutines.launch

class EditorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast throws at construction unless the app's Application class is FontForgeApp.
     */
    private val repository: FontRepository = (application as FontForgeApp).repository
    val allFonts: LiveData<List<Font>> = repository.allFonts

    // ── State ────────────────────────────────────────────────────────────────

    private val _gridSize = MutableLiveData(16)
    val gridSize: LiveData<Int> = _gridSize

    /** All glyphs indexed by their character */
    private val _glyphMap = MutableLiveData<MutableMap<Char, Glyph>>(mutableMapOf())
    /**
     * The same map instance is changed in place and then reassigned to itself, so that observers
     * of glyphMap are notified.
     */
    val glyphMap: LiveData<MutableMap<Char, Glyph>> = _glyphMap

    private val _selectedChar = MutableLiveData('A')
    val selectedChar: LiveData<Char> = _selectedChar

    /** Currently edited glyph (the instance from the glyph map, mutated in place) */
    private val _currentGlyph = MutableLiveData<Glyph?>()
    val currentGlyph: LiveData<Glyph?> = _currentGlyph

    // ── Brush ─────────────────────────────────────────────────────────────────

    private val _currentColor = MutableLiveData(Color.MAGENTA)
    val currentColor: LiveData<Int> = _currentColor

    private val _isErasing = MutableLiveData(false)
    val isErasing: LiveData<Boolean> = _isErasing

    // ── Undo / Redo ───────────────────────────────────────────────────────────

    private val undoStack = ArrayDeque<Glyph>()
    /**
     * Both stacks hold deep copies, with the newest at the end, so later pixel edits cannot change
     * a saved snapshot.
     */
    private val redoStack = ArrayDeque<Glyph>()
    private val MAX_HISTORY = 50

    private val _canUndo = MutableLiveData(false)
    val canUndo: LiveData<Boolean> = _canUndo

    private val _canRedo = MutableLiveData(false)
    val canRedo: LiveData<Boolean> = _canRedo

    // ── Save / export events ──────────────────────────────────────────────────

    private val _saveEvent = MutableLiveData<SaveResult?>()
    val saveEvent: LiveData<SaveResult?> = _saveEvent

    private val _shareEvent = MutableLiveData<Bitmap?>()
    val shareEvent: LiveData<Bitmap?> = _shareEvent

    sealed class SaveResult {
        data class Success(val id: Long, val name: String) : SaveResult()
        data class Error(val message: String) : SaveResult()
    }

    // ── Font identity ─────────────────────────────────────────────────────────

    private var currentFontId: Long = 0
    private var currentFontName: String = ""

    // ─────────────────────────────────────────────────────────────────────────
    // Init
    // ─────────────────────────────────────────────────────────────────────────

    init {
        // This runs after the field initialisers, so it creates a blank 16-cell glyph for 'A' and
        // starts the editor with empty history.
        selectChar('A')
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Actions
    // ─────────────────────────────────────────────────────────────────────────

    fun selectChar(c: Char) {
        _selectedChar.value = c
        val map = _glyphMap.value ?: mutableMapOf()
        val size = _gridSize.value ?: 16
        // The first visit to a character creates a blank glyph at the current grid size and stores
        // it. Later visits return the stored instance, so each character keeps its pixels.
        val glyph = map.getOrPut(c) { Glyph(c, size) }
        _currentGlyph.value = glyph

        // Reset history for the newly selected glyph
        undoStack.clear()
        redoStack.clear()
        _canUndo.value = false
        _canRedo.value = false
    }

    fun setGridSize(size: Int) {
        // Returning early for the same size keeps the existing glyphs from being wiped.
        if (size == _gridSize.value) return
        _gridSize.value = size
        // Glyphs drawn at the old size are discarded, and selectChar rebuilds the selected one at
        // the new size.
        _glyphMap.value = mutableMapOf()
        selectChar(_selectedChar.value ?: 'A')
    }

    fun setColor(color: Int) {
        _currentColor.value = color
    }

    fun toggleEraser() {
        // A null value counts as false, so the first toggle turns erasing on.
        _isErasing.value = !(_isErasing.value ?: false)
    }

    fun setErasing(erasing: Boolean) {
        _isErasing.value = erasing
    }

    fun pushUndoState() {
        val glyph = _currentGlyph.value ?: return
        undoStack.addLast(glyph.deepCopy())
        // The 51st push drops the oldest snapshot, so at most 50 remain.
        if (undoStack.size > MAX_HISTORY) undoStack.removeFirst()
        // A new edit makes the redo branch invalid.
        redoStack.clear()
        _canUndo.value = undoStack.isNotEmpty()
        _canRedo.value = false
    }

    fun undo() {
        if (undoStack.isEmpty()) return
        val current = _currentGlyph.value ?: return
        // Example: with undo [S1, S2] and current C, this leaves redo [C], makes S2 the current
        // glyph and leaves undo [S1].
        redoStack.addLast(current.deepCopy())
        val prev = undoStack.removeLast()
        updateCurrentGlyph(prev)
        _canUndo.value = undoStack.isNotEmpty()
        _canRedo.value = redoStack.isNotEmpty()
    }

    fun redo() {
        if (redoStack.isEmpty()) return
        val current = _currentGlyph.value ?: return
        // This mirrors undo. The current state goes back onto the undo stack, and the newest redo
        // snapshot becomes the live glyph.
        undoStack.addLast(current.deepCopy())
        val next = redoStack.removeLast()
        updateCurrentGlyph(next)
        _canUndo.value = undoStack.isNotEmpty()
        _canRedo.value = redoStack.isNotEmpty()
    }

    fun clearGlyph() {
        // The snapshot is taken before clearing, so undo brings the pixels back.
        pushUndoState()
        val glyph = _currentGlyph.value ?: return
        glyph.clear()
        _currentGlyph.value = glyph
    }

    /** Call after the view modifies the glyph's pixels in-place. */
    fun notifyGlyphChanged() {
        val glyph = _currentGlyph.value ?: return
        val char = _selectedChar.value ?: return
        val map = _glyphMap.value ?: mutableMapOf()
        // The entry is normally already this instance, from getOrPut or updateCurrentGlyph.
        // Reassigning the map is what notifies glyphMap observers.
        map[char] = glyph
        _glyphMap.value = map
        // Trigger observers by re-posting
        _currentGlyph.value = glyph
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Save / Load / Export
    // ─────────────────────────────────────────────────────────────────────────

    fun saveFont(name: String) {
        val glyphs = _glyphMap.value ?: return
        val size = _gridSize.value ?: return
        viewModelScope.launch {
            try {
                val id = repository.saveFont(
                    name = name,
                    gridSize = size,
                    glyphs = glyphs,
                    existingId = currentFontId
                )
                // The returned id is passed as existingId on every later save.
                currentFontId = id
                currentFontName = name
                _saveEvent.value = SaveResult.Success(id, name)
            } catch (e: Exception) {
                // A null exception message falls back to "Save failed".
                _saveEvent.value = SaveResult.Error(e.message ?: "Save failed")
            }
        }
    }

    fun loadFont(fontId: Long) {
        viewModelScope.launch {
            // A null result leaves the editor as it was.
            val result = repository.loadFont(fontId) ?: return@launch
            val (font, glyphs) = result
            // The size is set directly rather than through setGridSize, which would wipe the glyph
            // map that is loaded next.
            _gridSize.value = font.gridSize
            _glyphMap.value = glyphs.toMutableMap()
            currentFontId = font.id
            currentFontName = font.name
            // This picks the lowest character code. For a font with no glyphs it falls back to
            // 'A', which selectChar then creates blank.
            val firstChar = glyphs.keys.minOrNull() ?: 'A'
            selectChar(firstChar)
        }
    }

    fun prepareShare() {
        val glyphs = _glyphMap.value ?: return
        val size = _gridSize.value ?: return
        viewModelScope.launch {
            try {
                val bitmap = repository.getShareBitmap(glyphs, size, 4)
                _shareEvent.value = bitmap
            } catch (e: Exception) {
                // A failure posts null, the same value as the cleared state, so observers receive
                // no bitmap.
                _shareEvent.value = null
            }
        }
    }

    /**
     * LiveData keeps the last value, so an event that is not cleared would be delivered again to
     * any observer that re-subscribes.
     */
    fun clearSaveEvent() { _saveEvent.value = null }
    fun clearShareEvent() { _shareEvent.value = null }

    // ─────────────────────────────────────────────────────────────────────────
    // Private helpers
    // ─────────────────────────────────────────────────────────────────────────

    private fun updateCurrentGlyph(glyph: Glyph) {
        // The restored snapshot replaces the map entry and becomes the live instance that later
        // in-place edits change.
        val char = _selectedChar.value ?: return
        val map = _glyphMap.value ?: mutableMapOf()
        map[char] = glyph
        _glyphMap.value = map
        _currentGlyph.value = glyph
    }
}
