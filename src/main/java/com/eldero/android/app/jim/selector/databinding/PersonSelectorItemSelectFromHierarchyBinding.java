/*
 * Binds the person_selector_item_select_from_hierarchy layout to typed final fields: a
 * ConstraintLayout root with an included lower-level section, a check box, member count and name
 * texts, and a divider view. The included section is not held as a plain view. Its root is found
 * by id and passed to PersonSelectorIncludeLowerLevelBinding.bind, so the nested binding's fields
 * are reached through includeLowerLevel. Both inflate overloads end in bind, which resolves the
 * children in a fixed order and throws, naming the first missing id. A returned instance therefore
 * always has every field set, the nested binding included.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSelectFromHierarchyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemSelectFromHierarchy;

  /**
   * A nested binding over the included layout, built by that class's bind from the view found at
   * include_lower_level.
   */
  @NonNull
  public final PersonSelectorIncludeLowerLevelBinding includeLowerLevel;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvMemberCount;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final View vDivider;

  private PersonSelectorItemSelectFromHierarchyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSelectFromHierarchy,
      @NonNull PersonSelectorIncludeLowerLevelBinding includeLowerLevel,
      @NonNull AppCompatCheckBox ivCheck, @NonNull MaterialTextView tvMemberCount,
      @NonNull MaterialTextView tvName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clItemSelectFromHierarchy = clItemSelectFromHierarchy;
    this.includeLowerLevel = includeLowerLevel;
    this.ivCheck = ivCheck;
    this.tvMemberCount = tvMemberCount;
    this.tvName = tvName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. addView below handles it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_item_select_from_hierarchy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorItemSelectFromHierarchyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Cast before the lookups; a root of another type throws ClassCastException first.
      ConstraintLayout clItemSelectFromHierarchy = (ConstraintLayout) rootView;

      id = R.id.include_lower_level;
      // The include's root is looked up by the id placed on the include tag.
      View includeLowerLevel = ViewBindings.findChildViewById(rootView, id);
      if (includeLowerLevel == null) {
        break missingId;
      }
      // Runs right after the include's root is found and before the remaining lookups. Any
      // exception from the nested bind is not caught here and passes straight to the caller.
      PersonSelectorIncludeLowerLevelBinding binding_includeLowerLevel = PersonSelectorIncludeLowerLevelBinding.bind(includeLowerLevel);

      // The remaining lookups follow the same pattern: set id, look it up, and break on null.
      id = R.id.iv_check;
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      MaterialTextView tvMemberCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Taken as a plain View, so any view type is accepted at v_divider.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new PersonSelectorItemSelectFromHierarchyBinding((ConstraintLayout) rootView,
          clItemSelectFromHierarchy, binding_includeLowerLevel, ivCheck, tvMemberCount, tvName,
          vDivider);
    }
    // If, for example, tv_member_count is the first child missing, id still holds it here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
