/*
 * Inflates or wraps the fragment_preview layout and exposes eight child views, including two
 * ImageButtons, a Spinner, an ImageView and a text input pair, under a ConstraintLayout root.
 * Every inflate call ends in bind, which resolves the ids one by one and constructs the binding
 * only when all eight are present. The public final fields are the whole interface; the class
 * keeps no other state.
 */
package com.ralravex.fontforge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralravex.fontforge.R;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnZoomIn;

  @NonNull
  public final ImageButton btnZoomOut;

  @NonNull
  public final LinearLayout controlsRow;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputPreviewText;

  @NonNull
  public final TextView previewEmpty;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final Spinner spinnerEffect;

  /**
   * Private, so every instance comes from bind with all eight views already found.
   */
  private FragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnZoomIn, @NonNull ImageButton btnZoomOut,
      @NonNull LinearLayout controlsRow, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputPreviewText, @NonNull TextView previewEmpty,
      @NonNull ImageView previewImage, @NonNull Spinner spinnerEffect) {
    this.rootView = rootView;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.controlsRow = controlsRow;
    this.inputLayout = inputLayout;
    this.inputPreviewText = inputPreviewText;
    this.previewEmpty = previewEmpty;
    this.previewImage = previewImage;
    this.spinnerEffect = spinnerEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attachment, when asked for, is the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; the exception then names that id, so
      // the order decides which of several missing views is reported.
      id = R.id.btnZoomIn;
      // The assignment casts the generic result, so a view of another class under this id throws
      // ClassCastException instead.
      ImageButton btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoomOut;
      ImageButton btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.controlsRow;
      LinearLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputPreviewText;
      TextInputEditText inputPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (inputPreviewText == null) {
        break missingId;
      }

      id = R.id.previewEmpty;
      TextView previewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (previewEmpty == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.spinnerEffect;
      // The layout must have a Spinner, or a subclass of it, under this id for the assignment to
      // succeed.
      Spinner spinnerEffect = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEffect == null) {
        break missingId;
      }

      // Only the root is cast rather than looked up, so bind must be given the ConstraintLayout
      // root of this layout.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, btnZoomIn, btnZoomOut,
          controlsRow, inputLayout, inputPreviewText, previewEmpty, previewImage, spinnerEffect);
    }
    // id holds the failed lookup, so the message reports that one view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
