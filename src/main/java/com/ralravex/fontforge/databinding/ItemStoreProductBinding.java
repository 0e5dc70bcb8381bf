/*
 * Inflates or wraps the item_store_product layout, whose root is a MaterialCardView, and exposes a
 * MaterialButton and two TextViews from it as final fields. Every inflate call funnels into bind,
 * which builds the binding only after all three lookups succeed and otherwise throws
 * NullPointerException naming the missing id.
 */
package com.ralravex.fontforge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralravex.fontforge.R;

public final class ItemStoreProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final TextView storeItemDescription;

  @NonNull
  public final TextView storeItemTitle;

  private ItemStoreProductBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnBuy,
      @NonNull TextView storeItemDescription, @NonNull TextView storeItemTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.storeItemDescription = storeItemDescription;
    this.storeItemTitle = storeItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root card stays detached and its layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the addView below attaches only on request and requires a
    // non-null parent then.
    View root = inflater.inflate(R.layout.item_store_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first null in this order, so with both TextViews missing the error
      // names store_item_description.
      id = R.id.btn_buy;
      // The generic result is cast by this assignment; a non-MaterialButton view under this id
      // throws ClassCastException.
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.store_item_description;
      TextView storeItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (storeItemDescription == null) {
        break missingId;
      }

      id = R.id.store_item_title;
      TextView storeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeItemTitle == null) {
        break missingId;
      }

      // The root itself is cast to MaterialCardView instead of being looked up.
      return new ItemStoreProductBinding((MaterialCardView) rootView, btnBuy, storeItemDescription,
          storeItemTitle);
    }
    // Only reached via break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
