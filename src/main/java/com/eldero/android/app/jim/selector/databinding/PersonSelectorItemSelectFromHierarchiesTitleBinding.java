/*
 * Binds the person_selector_item_select_from_hierarchies_title layout to typed final fields: a
 * ConstraintLayout root holding a logo image and a title. Here the title is typed as
 * AppCompatTextView rather than MaterialTextView. Calls flow from either inflate overload into
 * bind, or straight into bind for a view that already exists. bind checks that both children exist
 * and throws for the first one missing, so a returned instance always has every field set.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSelectFromHierarchiesTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout clItemSelectFromHierarchyTitle;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * The layout's tv_title must be an AppCompatTextView or a subclass for the cast in bind to
   * succeed.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private PersonSelectorItemSelectFromHierarchiesTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSelectFromHierarchyTitle, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clItemSelectFromHierarchyTitle = clItemSelectFromHierarchyTitle;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchiesTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchiesTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.person_selector_item_select_from_hierarchies_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchiesTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast comes before the lookups, so a wrong root type fails with ClassCastException.
      ConstraintLayout clItemSelectFromHierarchyTitle = (ConstraintLayout) rootView;

      // id is updated before each lookup so that the failure path knows which child was absent.
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonSelectorItemSelectFromHierarchiesTitleBinding((ConstraintLayout) rootView,
          clItemSelectFromHierarchyTitle, ivLogo, tvTitle);
    }
    // For example, if tv_title is missing, the message ends with the resource name of tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
