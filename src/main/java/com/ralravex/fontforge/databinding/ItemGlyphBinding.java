/*
 * Inflates or wraps the item_glyph layout, whose root is a MaterialCardView, and exposes a
 * TextView and an ImageView inside it. Both inflate overloads end in bind, which returns a binding
 * only when both views are found.
 */
package com.ralravex.fontforge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralravex.fontforge.R;

public final class ItemGlyphBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView glyphLabel;

  @NonNull
  public final ImageView glyphPreview;

  private ItemGlyphBinding(@NonNull MaterialCardView rootView, @NonNull TextView glyphLabel,
      @NonNull ImageView glyphPreview) {
    this.rootView = rootView;
    this.glyphLabel = glyphLabel;
    this.glyphPreview = glyphPreview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlyphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root card is detached and has no parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlyphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true, addView does it and parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_glyph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlyphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run label first, then preview; if both are missing, the error names glyph_label.
      id = R.id.glyph_label;
      TextView glyphLabel = ViewBindings.findChildViewById(rootView, id);
      if (glyphLabel == null) {
        break missingId;
      }

      id = R.id.glyph_preview;
      ImageView glyphPreview = ViewBindings.findChildViewById(rootView, id);
      if (glyphPreview == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a root of another class throws
      // ClassCastException.
      return new ItemGlyphBinding((MaterialCardView) rootView, glyphLabel, glyphPreview);
    }
    // id holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
