/*
 * Wraps the item_search_message layout, a LinearLayout root holding a nested search block and a
 * divider line View. bind finds the item_search view and binds it with
 * ItemSearchContactBinding.bind, so the nested block must itself meet that class's requirements,
 * then finds item_search_line. A missing id on either level ends in a NullPointerException naming
 * that id.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot gives the item_search view itself.
   */
  @NonNull
  public final ItemSearchContactBinding itemSearch;

  @NonNull
  public final View itemSearchLine;

  private ItemSearchMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchContactBinding itemSearch, @NonNull View itemSearchLine) {
    this.rootView = rootView;
    this.itemSearch = itemSearch;
    this.itemSearchLine = itemSearchLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.item_search;
      View itemSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemSearch == null) {
        break missingId;
      }
      // Runs before item_search_line is checked, so if the nested view lacks search_edit or
      // search_view, the error comes from the nested bind and names that child, even when
      // item_search_line is also missing.
      ItemSearchContactBinding binding_itemSearch = ItemSearchContactBinding.bind(itemSearch);

      id = R.id.item_search_line;
      View itemSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchLine == null) {
        break missingId;
      }

      return new ItemSearchMessageBinding((LinearLayout) rootView, binding_itemSearch,
          itemSearchLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
