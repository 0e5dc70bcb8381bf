/*
 * Runs the glyph-editing screen by wiring its buttons and drawing canvas to an EditorViewModel
 * shared with the activity, then mirroring that model's LiveData back onto the views. User actions
 * go into the model: character selection, undo/redo, pencil or eraser, fill, clear and save.
 * Observers started in onViewCreated push the chosen character, glyph, color, tool state, undo
 * availability and save results back to the screen. Undo snapshots are taken before each change,
 * on every canvas touch-down and before a fill. The view binding exists only between onCreateView
 * and onDestroyView, and every listener and observer relies on it.
 */
package com.ralravex.fontforge.ui.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralravex.fontforge.R
import com.ralravex.fontforge.databinding.FragmentEditorBinding

class EditorFragment : Fragment() {

    private var _binding: FragmentEditorBinding? = null
    /**
     * Throws if read outside the view lifecycle, so it may only be used between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the edit state outlives this fragment's view being destroyed and
     * recreated.
     */
    private val viewModel: EditorViewModel by activityViewModels()

    /**
     * Fixed order for the previous/next buttons and the picker dialog: uppercase, lowercase,
     * digits, then punctuation ending with the space character.
     */
    private val editableChars = ('A'..'Z') + ('a'..'z') + ('0'..'9') +
            listOf('!', '?', '.', ',', ':', ';', '-', '+', '=', '(', ')',
                   '[', ']', '@', '#', '$', '%', '&', '*', '/', '\\', '\'',
                   '"', ' ')

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before observers so that any value the observers deliver right
        // away meets fully wired views.
        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        setupCharacterSelector()
        setupToolbar()
        setupCanvasCallbacks()
    }

    private fun setupCharacterSelector() {
        binding.btnPrevChar.setOnClickListener {
            val current = viewModel.selectedChar.value ?: 'A'
            // If the current character is not in the list, indexOf gives -1 and the previous
            // button jumps to the last entry.
            val idx = editableChars.indexOf(current)
            val newIdx = if (idx > 0) idx - 1 else editableChars.size - 1
            viewModel.selectChar(editableChars[newIdx])
        }

        binding.btnNextChar.setOnClickListener {
            val current = viewModel.selectedChar.value ?: 'A'
            val idx = editableChars.indexOf(current)
            // Wraps around at the ends. From the last entry (space) it goes to index 0 ('A'); an
            // unknown character (-1) also goes to index 0.
            val newIdx = if (idx < editableChars.size - 1) idx + 1 else 0
            viewModel.selectChar(editableChars[newIdx])
        }

        binding.tvCurrentChar.setOnClickListener {
            showCharacterPicker()
        }
    }

    private fun setupToolbar() {
        binding.btnUndo.setOnClickListener { viewModel.undo() }
        binding.btnRedo.setOnClickListener { viewModel.redo() }

        binding.btnClear.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.editor_clear)
                .setMessage(R.string.editor_clear_confirm)
                .setPositiveButton(R.string.dialog_yes) { _, _ -> viewModel.clearGlyph() }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
        }

        binding.btnSave.setOnClickListener {
            showSaveDialog()
        }

        binding.btnToolPencil.setOnClickListener {
            viewModel.setErasing(false)
        }
        binding.btnToolEraser.setOnClickListener {
            viewModel.setErasing(true)
        }
        binding.btnFill.setOnClickListener {
            val glyph = viewModel.currentGlyph.value ?: return@setOnClickListener
            val color = viewModel.currentColor.value ?: return@setOnClickListener
            // The snapshot is pushed before filling so that undo brings back the glyph as it was
            // before the fill.
            viewModel.pushUndoState()
            // The fill always starts at the top-left cell (0, 0) with the current color.
            binding.glyphCanvas.floodFill(0, 0, color)
            viewModel.notifyGlyphChanged()
        }
        binding.btnToggleGrid.setOnClickListener {
            binding.glyphCanvas.setShowGrid(!binding.glyphCanvas.isGridVisible())
        }
    }

    private fun setupCanvasCallbacks() {
        binding.glyphCanvas.onStrokeComplete = {
            viewModel.notifyGlyphChanged()
        }
        binding.glyphCanvas.onPixelDrawn = { col, row, color ->
        }
        // Snapshot the glyph for undo when a new stroke starts
        binding.glyphCanvas.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                viewModel.pushUndoState()
            }
            // Returning false leaves the event unconsumed, so the canvas still gets it and draws.
            false
        }
    }

    private fun observeViewModel() {
        viewModel.selectedChar.observe(viewLifecycleOwner) { char ->
            binding.tvCurrentChar.text = when (char) {
                ' ' -> getString(R.string.editor_space_label)
                else -> char.toString()
            }
        }

        viewModel.currentGlyph.observe(viewLifecycleOwner) { glyph ->
            val size = viewModel.gridSize.value ?: 16
            binding.glyphCanvas.setup(size, glyph ?: return@observe)
        }

        viewModel.currentColor.observe(viewLifecycleOwner) { color ->
            binding.glyphCanvas.setCurrentColor(color)
            binding.currentColorPreview.setBackgroundColor(color)
        }

        viewModel.isErasing.observe(viewLifecycleOwner) { erasing ->
            binding.glyphCanvas.setErasing(erasing)
            updateToolButtonTints(erasing)
        }

        viewModel.canUndo.observe(viewLifecycleOwner) { canUndo ->
            binding.btnUndo.isEnabled = canUndo
            // A disabled button is dimmed to 30% opacity so its state is visible.
            binding.btnUndo.alpha = if (canUndo) 1.0f else 0.3f
        }

        viewModel.canRedo.observe(viewLifecycleOwner) { canRedo ->
            binding.btnRedo.isEnabled = canRedo
            binding.btnRedo.alpha = if (canRedo) 1.0f else 0.3f
        }

        viewModel.saveEvent.observe(viewLifecycleOwner) { result ->
            when (result) {
                is EditorViewModel.SaveResult.Success -> {
                    Toast.makeText(requireContext(), R.string.editor_font_saved, Toast.LENGTH_SHORT).show()
                }
                is EditorViewModel.SaveResult.Error -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                }
                // Nothing is pending, so there is nothing to show or clear.
                null -> return@observe
            }
            // The result is cleared after it is shown. Otherwise LiveData would deliver it again
            // when the view is recreated and repeat the toast.
            viewModel.clearSaveEvent()
        }
    }

    private fun updateToolButtonTints(isErasing: Boolean) {
        // Exactly one of the two tool buttons gets the active tint, set by the erasing flag.
        val activeColor = resources.getColor(R.color.toolbar_active, null)
        val inactiveColor = resources.getColor(R.color.toolbar_inactive, null)

        binding.btnToolPencil.setColorFilter(if (!isErasing) activeColor else inactiveColor)
        binding.btnToolEraser.setColorFilter(if (isErasing) activeColor else inactiveColor)
    }

    private fun showSaveDialog() {
        val editText = EditText(requireContext()).apply {
            hint = getString(R.string.dialog_save_hint)
            setTextColor(resources.getColor(R.color.pe_on_surface, null))
            setHintTextColor(resources.getColor(R.color.toolbar_inactive, null))
            // These values are raw pixels, not dp, because setPadding takes pixels.
            setPadding(48, 32, 48, 32)
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_save_title)
            .setView(editText)
            .setPositiveButton(R.string.editor_save) { _, _ ->
                val name = editText.text.toString().trim()
                // A name that is empty or only whitespace is silently ignored, and nothing is
                // saved.
                if (name.isNotEmpty()) {
                    viewModel.saveFont(name)
                }
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    private fun showCharacterPicker() {
        // The labels keep the order of editableChars, so the tapped index maps straight back to
        // its character.
        val charStrings = editableChars.map { if (it == ' ') "Space" else it.toString() }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.editor_pick_char)
            .setItems(charStrings.toTypedArray()) { _, which ->
                viewModel.selectChar(editableChars[which])
            }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy. Any later use of binding fails fast
        // instead of touching stale views.
        _binding = null
    }
}
