/*
 * Wraps the item_search_contact layout, a RelativeLayout root holding a JmEditText and a plain
 * View. bind looks up search_edit and search_view and throws naming the first one missing;
 * searchRl is not looked up but is the root itself, the same object getRoot returns.
 * ItemSearchMessageBinding reuses this bind for a nested instance of this layout.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JmEditText searchEdit;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final View searchView;

  private ItemSearchContactBinding(@NonNull RelativeLayout rootView,
      @NonNull JmEditText searchEdit, @NonNull RelativeLayout searchRl, @NonNull View searchView) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchRl = searchRl;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root rather than parent; attaching is done manually
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.search_edit;
      JmEditText searchEdit = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // Cast from the root, not found by id, so it cannot be missing; a root of another type
      // throws ClassCastException here, after search_edit was found.
      RelativeLayout searchRl = (RelativeLayout) rootView;

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ItemSearchContactBinding((RelativeLayout) rootView, searchEdit, searchRl,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
