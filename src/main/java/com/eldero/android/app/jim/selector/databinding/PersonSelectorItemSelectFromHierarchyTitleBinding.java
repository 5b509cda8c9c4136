/*
 * Binds the person_selector_item_select_from_hierarchy_title layout, whose root is a single
 * MaterialTextView with no children. Both inflate overloads inflate the layout and end in bind.
 * bind needs no child lookups: it checks the root for null, casts it, and uses it both as the root
 * and as the title.
 */
package com.eldero.android.app.jim.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSelectFromHierarchyTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * The same object as rootView; the layout's only view serves as the title.
   */
  @NonNull
  public final MaterialTextView tvTitle;

  private PersonSelectorItemSelectFromHierarchyTitleBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchyTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchyTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_item_select_from_hierarchy_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchyTitleBinding bind(@NonNull View rootView) {
    // An explicit null check, since there is no child lookup that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a MaterialTextView, or this cast throws ClassCastException.
    MaterialTextView tvTitle = (MaterialTextView) rootView;

    return new PersonSelectorItemSelectFromHierarchyTitleBinding((MaterialTextView) rootView,
        tvTitle);
  }
}
