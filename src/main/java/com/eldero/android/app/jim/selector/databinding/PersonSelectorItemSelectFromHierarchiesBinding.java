/*
 * Binds the person_selector_item_select_from_hierarchies layout to typed final fields: a
 * ConstraintLayout root with a logo image, a right arrow image and a title text. The inflate
 * overloads differ only in whether a parent is given; both inflate the layout and pass the root to
 * bind. bind casts the root, then finds the three children by id in turn. It returns a binding
 * only when every child exists, and otherwise throws a NullPointerException naming the missing id.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSelectFromHierarchiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast once in bind and kept both here and in rootView.
   */
  @NonNull
  public final ConstraintLayout clItemSelectFromHierarchy;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final MaterialTextView tvTitle;

  private PersonSelectorItemSelectFromHierarchiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSelectFromHierarchy, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivRightArrow, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clItemSelectFromHierarchy = clItemSelectFromHierarchy;
    this.ivLogo = ivLogo;
    this.ivRightArrow = ivRightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must set layout params or add the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchiesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView below does it,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.person_selector_item_select_from_hierarchies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchiesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, since the cast here runs before any child lookup.
      ConstraintLayout clItemSelectFromHierarchy = (ConstraintLayout) rootView;

      // Lookups run in the order logo, right arrow, title. If two children are missing, the error
      // names the earlier one, iv_logo before tv_title.
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonSelectorItemSelectFromHierarchiesBinding((ConstraintLayout) rootView,
          clItemSelectFromHierarchy, ivLogo, ivRightArrow, tvTitle);
    }
    // Reached only through a break; id names the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
