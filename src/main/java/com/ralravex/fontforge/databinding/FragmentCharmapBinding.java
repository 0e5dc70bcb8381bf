/*
 * Inflates or wraps the fragment_charmap layout and exposes a RecyclerView, a TextInputEditText
 * and a TextInputLayout found under a ConstraintLayout root. Callers either call inflate, which
 * always funnels into bind, or pass an already inflated view to bind directly. The fields are
 * filled once and never change, and bind returns an instance only when all three views are
 * present.
 */
package com.ralravex.fontforge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralravex.fontforge.R;

public final class FragmentCharmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView charmapRecycler;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputLayout;

  private FragmentCharmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView charmapRecycler, @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.charmapRecycler = charmapRecycler;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the result is never attached and root
    // layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional attach happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_charmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharmapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so reordering them changes
      // which id a failure reports.
      id = R.id.charmapRecycler;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at the assignment, not with the missing-view error.
      RecyclerView charmapRecycler = ViewBindings.findChildViewById(rootView, id);
      if (charmapRecycler == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's ConstraintLayout root
      // itself.
      return new FragmentCharmapBinding((ConstraintLayout) rootView, charmapRecycler, searchInput,
          searchInputLayout);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
