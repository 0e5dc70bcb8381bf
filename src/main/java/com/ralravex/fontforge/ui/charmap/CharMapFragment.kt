/*
 * Shows a six-column grid of characters taken from CharMapViewModel's filtered list, each paired
 * with its glyph from the editor's glyph map. The editor's glyph map is copied into
 * CharMapViewModel, and typing in the search field sets the query that re-filters the characters.
 * A change to either one rebuilds the adapter's item list. Tapping a cell selects that character
 * in the activity-scoped EditorViewModel and switches the bottom navigation to the editor tab.
 */
package com.ralravex.fontforge.ui.charmap

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralravex.fontforge.R
import com.ralravex.fontforge.databinding.FragmentCharmapBinding
import com.ralravex.fontforge.model.Glyph
import com.ralravex.fontforge.ui.editor.EditorViewModel

/**
 * Grid of the characters available for editing, filterable by a search field.
 * Tapping opens the editor with that character selected.
 */
class CharMapFragment : Fragment() {

    private var _binding: FragmentCharmapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val charMapViewModel: CharMapViewModel by activityViewModels()
    private val editorViewModel: EditorViewModel by activityViewModels()

    private lateinit var glyphAdapter: GlyphAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCharmapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        glyphAdapter = GlyphAdapter { char ->
            // Tap → open editor for this character
            editorViewModel.selectChar(char)
            // Setting selectedItemId makes the bottom navigation switch tabs; the safe call makes
            // this a no-op if the activity has no view with that id.
            requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
                ?.selectedItemId = R.id.nav_editor
        }

        binding.charmapRecycler.apply {
            // Six cells per row, so the 86 display characters fill 15 rows.
            layoutManager = GridLayoutManager(context, 6)
            adapter = glyphAdapter
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Null text becomes an empty string, which setSearchQuery treats as blank, restoring
            // the full character list.
            override fun afterTextChanged(s: Editable?) {
                charMapViewModel.setSearchQuery(s?.toString() ?: "")
            }
        })
    }

    private fun observeViewModel() {
        // The map is pushed into CharMapViewModel before rebuilding, because updateGlyphList reads
        // glyphs from there rather than from the editor.
        editorViewModel.glyphMap.observe(viewLifecycleOwner) { glyphMap ->
            charMapViewModel.setGlyphMap(glyphMap)
            updateGlyphList()
        }

        charMapViewModel.filteredChars.observe(viewLifecycleOwner) {
            updateGlyphList()
        }
    }

    private fun updateGlyphList() {
        // Without a filtered list nothing is rebuilt; a missing glyph map counts as empty and a
        // missing grid size falls back to 16.
        val chars = charMapViewModel.filteredChars.value ?: return
        val glyphMap = charMapViewModel.glyphMap.value ?: emptyMap()
        val gridSize = editorViewModel.gridSize.value ?: 16

        // A character with no glyph still gets a cell, with a null glyph and hasContent false;
        // hasContent is true only when some pixel is non-zero.
        val items = chars.map { c ->
            GlyphItem(
                character = c,
                glyph = glyphMap[c],
                gridSize = gridSize,
                hasContent = glyphMap[c]?.let { g -> g.pixels.any { it != 0 } } ?: false
            )
        }
        glyphAdapter.submitList(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop the destroyed
        // view from being held.
        _binding = null
    }
}
