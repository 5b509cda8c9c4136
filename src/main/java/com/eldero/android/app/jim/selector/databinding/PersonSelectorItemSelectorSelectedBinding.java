/*
 * Binds the person_selector_item_selector_selected layout, whose root is a single
 * AppCompatImageView with no children. Both inflate overloads inflate the layout and end in bind,
 * which checks the root for null, casts it, and stores it as both the root and the image field.
 */
package com.eldero.android.app.jim.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSelectorSelectedBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The same object as rootView; the layout consists of only this image.
   */
  @NonNull
  public final AppCompatImageView ivItemSelectorSelected;

  private PersonSelectorItemSelectorSelectedBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivItemSelectorSelected) {
    this.rootView = rootView;
    this.ivItemSelectorSelected = ivItemSelectorSelected;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorItemSelectorSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorItemSelectorSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.person_selector_item_selector_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorItemSelectorSelectedBinding bind(@NonNull View rootView) {
    // An explicit null check, since this layout has no children whose lookup could report a
    // missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatImageView or a subclass, or this cast throws
    // ClassCastException.
    AppCompatImageView ivItemSelectorSelected = (AppCompatImageView) rootView;

    return new PersonSelectorItemSelectorSelectedBinding((AppCompatImageView) rootView,
        ivItemSelectorSelected);
  }
}
