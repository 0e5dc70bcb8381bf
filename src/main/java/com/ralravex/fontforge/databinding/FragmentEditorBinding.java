/*
 * Inflates or wraps the fragment_editor layout and exposes fourteen child views as final fields:
 * ten ImageButtons, a plain View, a GlyphCanvasView, a LinearLayout and a TextView, all under a
 * ConstraintLayout root. Both inflate overloads delegate to bind, which looks each id up in turn
 * and builds the instance only after every one is found. A single missing id aborts the whole bind
 * with NullPointerException, so no partly filled binding can exist. The fields are final and
 * public, so callers read the views directly, and the binding holds no other state.
 */
package com.ralravex.fontforge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravex.fontforge.R;
import com.ralravex.fontforge.ui.editor.GlyphCanvasView;

public final class FragmentEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton btnFill;

  @NonNull
  public final ImageButton btnNextChar;

  @NonNull
  public final ImageButton btnPrevChar;

  @NonNull
  public final ImageButton btnRedo;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final ImageButton btnToggleGrid;

  @NonNull
  public final ImageButton btnToolEraser;

  @NonNull
  public final ImageButton btnToolPencil;

  @NonNull
  public final ImageButton btnUndo;

  /**
   * Typed as plain View, so any view class under this id binds without a cast failure.
   */
  @NonNull
  public final View currentColorPreview;

  /**
   * Declared as GlyphCanvasView, so the layout must use that class under this id or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final GlyphCanvasView glyphCanvas;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final TextView tvCurrentChar;

  /**
   * Private: instances come only from bind, which passes the fourteen views in the same order as
   * the fields.
   */
  private FragmentEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClear,
      @NonNull ImageButton btnFill, @NonNull ImageButton btnNextChar,
      @NonNull ImageButton btnPrevChar, @NonNull ImageButton btnRedo, @NonNull ImageButton btnSave,
      @NonNull ImageButton btnToggleGrid, @NonNull ImageButton btnToolEraser,
      @NonNull ImageButton btnToolPencil, @NonNull ImageButton btnUndo,
      @NonNull View currentColorPreview, @NonNull GlyphCanvasView glyphCanvas,
      @NonNull LinearLayout toolBar, @NonNull TextView tvCurrentChar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnFill = btnFill;
    this.btnNextChar = btnNextChar;
    this.btnPrevChar = btnPrevChar;
    this.btnRedo = btnRedo;
    this.btnSave = btnSave;
    this.btnToggleGrid = btnToggleGrid;
    this.btnToolEraser = btnToolEraser;
    this.btnToolPencil = btnToolPencil;
    this.btnUndo = btnUndo;
    this.currentColorPreview = currentColorPreview;
    this.glyphCanvas = glyphCanvas;
    this.toolBar = toolBar;
    this.tvCurrentChar = tvCurrentChar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the attach step is the explicit addView below, which throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks go in this listed order and stop at the first null; if say btnRedo and btnUndo were
      // both absent, the error would name btnRedo because it is tried first.
      id = R.id.btnClear;
      // The generic return of findChildViewById is cast by assignment, so a view of the wrong
      // class throws ClassCastException instead of the missing-view error.
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnFill;
      ImageButton btnFill = ViewBindings.findChildViewById(rootView, id);
      if (btnFill == null) {
        break missingId;
      }

      id = R.id.btnNextChar;
      ImageButton btnNextChar = ViewBindings.findChildViewById(rootView, id);
      if (btnNextChar == null) {
        break missingId;
      }

      id = R.id.btnPrevChar;
      ImageButton btnPrevChar = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevChar == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      ImageButton btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnToggleGrid;
      ImageButton btnToggleGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleGrid == null) {
        break missingId;
      }

      id = R.id.btnToolEraser;
      ImageButton btnToolEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnToolEraser == null) {
        break missingId;
      }

      id = R.id.btnToolPencil;
      ImageButton btnToolPencil = ViewBindings.findChildViewById(rootView, id);
      if (btnToolPencil == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.currentColorPreview;
      // Found like the others even though its type is only View, so its absence still fails the
      // bind.
      View currentColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (currentColorPreview == null) {
        break missingId;
      }

      id = R.id.glyphCanvas;
      // A GlyphCanvasView is required under this id; any other class fails at this assignment.
      GlyphCanvasView glyphCanvas = ViewBindings.findChildViewById(rootView, id);
      if (glyphCanvas == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentChar;
      TextView tvCurrentChar = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind needs the layout's ConstraintLayout root
      // and not one of its children.
      return new FragmentEditorBinding((ConstraintLayout) rootView, btnClear, btnFill, btnNextChar,
          btnPrevChar, btnRedo, btnSave, btnToggleGrid, btnToolEraser, btnToolPencil, btnUndo,
          currentColorPreview, glyphCanvas, toolBar, tvCurrentChar);
    }
    // Only reached via break, with id left at the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
