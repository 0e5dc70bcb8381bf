/*
 * Draws the typed preview text into a bitmap using glyphs from the editor, with a chosen effect,
 * scale and color. The text field, effect spinner and zoom buttons push their values into
 * PreviewViewModel. The editor's glyph map and grid size are copied into that same view model.
 * Each of the six preview LiveData observers calls renderPreview, which reads the current values
 * and redraws the whole image. Both view models are activity-scoped, so they are shared with other
 * fragments of the same activity.
 */
package com.ralravex.fontforge.ui.preview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralravex.fontforge.databinding.FragmentPreviewBinding
import com.ralravex.fontforge.model.Glyph
import com.ralravex.fontforge.model.TextEffect
import com.ralravex.fontforge.ui.editor.EditorViewModel
import com.ralravex.fontforge.util.EffectRenderer

class PreviewFragment : Fragment() {

    private var _binding: FragmentPreviewBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding. Every observer is tied to viewLifecycleOwner,
     * so no render runs after that point.
     */
    private val binding get() = _binding!!

    private val previewViewModel: PreviewViewModel by activityViewModels()
    private val editorViewModel: EditorViewModel by activityViewModels()

    private val effectRenderer = EffectRenderer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        // Text input
        binding.inputPreviewText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, which renderPreview handles by clearing
                // the image.
                previewViewModel.setPreviewText(s?.toString() ?: "")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Effect spinner
        val effectNames = TextEffect.entries.map { it.displayName }
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            effectNames
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerEffect.adapter = adapter
        binding.spinnerEffect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position is mapped back to an effect by ordinal. This works only
                // because the adapter's items come from TextEffect.entries in declaration order.
                previewViewModel.setEffect(TextEffect.fromOrdinal(position))
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Zoom buttons
        binding.btnZoomIn.setOnClickListener { previewViewModel.zoomIn() }
        binding.btnZoomOut.setOnClickListener { previewViewModel.zoomOut() }
    }

    private fun observeViewModel() {
        // The glyph map and grid size are only forwarded here. The redraw comes from the preview
        // model's own observers below.
        editorViewModel.glyphMap.observe(viewLifecycleOwner) { glyphs ->
            previewViewModel.setGlyphMap(glyphs)
        }

        editorViewModel.gridSize.observe(viewLifecycleOwner) { gridSize ->
            previewViewModel.setGridSize(gridSize)
        }

        previewViewModel.previewText.observe(viewLifecycleOwner) {
            renderPreview()
        }

        previewViewModel.selectedEffect.observe(viewLifecycleOwner) {
            renderPreview()
        }

        previewViewModel.glyphMap.observe(viewLifecycleOwner) {
            renderPreview()
        }

        previewViewModel.fontScale.observe(viewLifecycleOwner) {
            renderPreview()
        }

        previewViewModel.renderColor.observe(viewLifecycleOwner) {
            renderPreview()
        }

        previewViewModel.gridSize.observe(viewLifecycleOwner) {
            renderPreview()
        }
    }

    private fun renderPreview() {
        // Nothing is drawn until both text and glyphs have a value. The remaining settings fall
        // back to defaults.
        val text = previewViewModel.previewText.value ?: return
        val glyphs = previewViewModel.glyphMap.value ?: return
        val gridSize = previewViewModel.gridSize.value ?: 16
        val fontScale = previewViewModel.fontScale.value ?: 3
        val effect = previewViewModel.selectedEffect.value ?: TextEffect.NONE
        val color = previewViewModel.renderColor.value ?: Color.MAGENTA

        // Empty text only clears the image. The visibility of the placeholder and image views is
        // left as it was.
        if (text.isEmpty()) {
            binding.previewImage.setImageDrawable(null)
            return
        }

        val bitmap = renderTextToBitmap(text, glyphs, gridSize, fontScale, effect, color)
        if (bitmap != null) {
            // On success the image is shown and the empty placeholder is hidden. A null bitmap
            // does the reverse.
            binding.previewImage.setImageBitmap(bitmap)
            binding.previewEmpty.visibility = View.GONE
            binding.previewImage.visibility = View.VISIBLE
        } else {
            binding.previewImage.setImageDrawable(null)
            binding.previewEmpty.visibility = View.VISIBLE
            binding.previewImage.visibility = View.GONE
        }
    }

    private fun renderTextToBitmap(
        text: String,
        glyphs: Map<Char, Glyph>,
        gridSize: Int,
        fontScale: Int,
        effect: TextEffect,
        color: Int
    ): Bitmap? {
        // For example, with gridSize 16 and fontScale 3, each cell is 48 px square with a 3 px
        // gap. "abc" then gives 3*48 + 2*3 = 150 px wide and 48 px tall.
        val scaledGlyphSize = gridSize * fontScale
        val spacing = fontScale // one glyph pixel, fontScale screen pixels, between chars

        // Calculate total bitmap width
        val totalWidth = text.length * scaledGlyphSize + (text.length - 1).coerceAtLeast(0) * spacing
        val totalHeight = scaledGlyphSize

        // Returns null instead of passing a non-positive width to createBitmap, which rejects it.
        // renderPreview then shows the placeholder.
        if (totalWidth <= 0) return null

        val bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        var xOffset = 0

        for (ch in text) {
            val glyph = glyphs[ch]
            if (glyph != null) {
                // Each glyph is drawn at the current xOffset with its top at y 0. The effect,
                // color and scale are passed through unchanged.
                effectRenderer.renderGlyph(canvas, glyph, xOffset, 0, fontScale, effect, color)
            }
            // Characters without a glyph still take up space
            xOffset += scaledGlyphSize + spacing
        }

        return bitmap
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }
}
