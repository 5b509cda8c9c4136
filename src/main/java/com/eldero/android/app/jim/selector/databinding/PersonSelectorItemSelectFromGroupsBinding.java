/*
 * Binds the person_selector_item_select_from_groups layout to typed final fields: a
 * ConstraintLayout root with an avatar image, a check box, a member number text and a name text.
 * Each inflate overload inflates the layout and ends in bind, which is also the entry point for a
 * view inflated elsewhere. bind needs the root to be a ConstraintLayout and all four children to
 * be present. It resolves the children in the order they are declared and throws, naming the first
 * id it could not find.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSelectFromGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clItemNormalSelector;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * The element at iv_check must be an AppCompatCheckBox or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvMemberNo;

  @NonNull
  public final MaterialTextView tvName;

  private PersonSelectorItemSelectFromGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemNormalSelector, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatCheckBox ivCheck, @NonNull MaterialTextView tvMemberNo,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemNormalSelector = clItemNormalSelector;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvMemberNo = tvMemberNo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorItemSelectFromGroupsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorItemSelectFromGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than passed to the inflater, so the returned root is
    // always the inflated layout and never the parent. Attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.person_selector_item_select_from_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorItemSelectFromGroupsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Cast first: a root of any other type throws ClassCastException before the children are
      // checked.
      ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

      // Each id is stored in id before its lookup, so a break always leaves the failing id there
      // for the message below.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_member_no;
      MaterialTextView tvMemberNo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemSelectFromGroupsBinding((ConstraintLayout) rootView,
          clItemNormalSelector, ivAvatar, ivCheck, tvMemberNo, tvName);
    }
    // getResourceName turns the int id into a package:type/name string, which makes the error
    // point at the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
