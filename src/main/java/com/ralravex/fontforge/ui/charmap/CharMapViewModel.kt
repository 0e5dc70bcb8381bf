/*
 * Holds the character map's state: a fixed list of display characters, the search query, the
 * subset matching it, a copy of the glyph map and an optional selected character. Only
 * setSearchQuery derives anything; the other setters just store what they are given. All values
 * are LiveData so the fragment can observe them.
 */
package com.ralravex.fontforge.ui.charmap

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralravex.fontforge.FontForgeApp
import com.ralravex.fontforge.data.FontRepository
import com.ralravex.fontforge.model.Font
import com.ralravex.fontforge.model.Glyph

class CharMapViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: FontRepository = (application as FontForgeApp).repository

    val allFonts: LiveData<List<Font>> = repository.allFonts

    // Characters shown in the map
    val displayChars: List<Char> = ('A'..'Z').toList() +
            ('a'..'z').toList() +
            ('0'..'9').toList() +
            listOf('!', '?', '.', ',', ':', ';', '-', '+', '=', '(', ')',
                   '[', ']', '@', '#', '$', '%', '&', '*', '/', '\\',
                   '\'', '"', ' ')

    private val _searchQuery = MutableLiveData("")
    val searchQuery: LiveData<String> = _searchQuery

    /**
     * Starts as the full list so the grid fills before any search is typed.
     */
    private val _filteredChars = MutableLiveData(displayChars)
    val filteredChars: LiveData<List<Char>> = _filteredChars

    private val _glyphMap = MutableLiveData<Map<Char, Glyph>>(emptyMap())
    val glyphMap: LiveData<Map<Char, Glyph>> = _glyphMap

    private val _selectedChar = MutableLiveData<Char?>()
    val selectedChar: LiveData<Char?> = _selectedChar

    fun setGlyphMap(map: Map<Char, Glyph>) {
        _glyphMap.value = map
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
        // A whitespace-only query also counts as blank, so it shows every character, including the
        // space.
        if (query.isBlank()) {
            _filteredChars.value = displayChars
        } else {
            // Each character is tested as a one-letter string, so only single-character queries
            // can match: "a" gives 'A' and 'a', while "ab" gives an empty list.
            _filteredChars.value = displayChars.filter { it.toString().contains(query, ignoreCase = true) }
        }
    }

    fun selectChar(c: Char) {
        _selectedChar.value = c
    }

    fun clearSelection() {
        // Clearing sets null rather than leaving the old value, so observers see that nothing is
        // selected.
        _selectedChar.value = null
    }
}
