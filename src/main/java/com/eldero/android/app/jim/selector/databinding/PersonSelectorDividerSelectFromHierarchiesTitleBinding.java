/*
 * Binds the person_selector_divider_select_from_hierarchies_title layout, whose root is itself the
 * single AppCompatImageView, so ivArrow and the root are the same object. inflate creates the
 * layout and forwards it to bind, which does no id lookup at all.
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

public final class PersonSelectorDividerSelectFromHierarchiesTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  private PersonSelectorDividerSelectFromHierarchiesTitleBinding(
      @NonNull AppCompatImageView rootView, @NonNull AppCompatImageView ivArrow) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorDividerSelectFromHierarchiesTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorDividerSelectFromHierarchiesTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_selector_divider_select_from_hierarchies_title, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorDividerSelectFromHierarchiesTitleBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null root fails at once with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as ivArrow. A root of any other class throws ClassCastException here.
    AppCompatImageView ivArrow = (AppCompatImageView) rootView;

    return new PersonSelectorDividerSelectFromHierarchiesTitleBinding((AppCompatImageView) rootView,
        ivArrow);
  }
}
