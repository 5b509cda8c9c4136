/*
 * Binds the person_selector_item_normal_selector layout to a holder with the root
 * ConstraintLayout, an avatar image, a check box and two text views, tvMemberNo and tvName.
 * inflate builds the view tree and passes the root to bind. bind casts the root, then resolves
 * iv_avatar, iv_check, tv_member_no and tv_name in that fixed order. The first child not found
 * aborts with a NullPointerException naming it, so a returned holder always has every field set.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemNormalSelectorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout clItemNormalSelector;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvMemberNo;

  public final MaterialTextView tvName;

  private PersonSelectorItemNormalSelectorBinding(ConstraintLayout rootView,
      ConstraintLayout clItemNormalSelector, AppCompatImageView ivAvatar,
      AppCompatCheckBox ivCheck, MaterialTextView tvMemberNo,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemNormalSelector = clItemNormalSelector;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvMemberNo = tvMemberNo;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorItemNormalSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemNormalSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so attachToParent true needs a non-null parent; a
    // non-null parent with false only supplies layout params.
    View root = inflater.inflate(R.layout.person_selector_item_normal_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemNormalSelectorBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a miss breaks to the error path below.
    // For example, if the first three children are found but tv_name is not, id is R.id.tv_name
    // when the break lands and the message names tv_name.
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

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
      // The cast throws ClassCastException if the view with this ID is not a MaterialTextView;
      // only a missing view reaches the missing-ID error.
      MaterialTextView tvMemberNo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemNormalSelectorBinding((ConstraintLayout) rootView,
          clItemNormalSelector, ivAvatar, ivCheck, tvMemberNo, tvName);
    }
    // getResourceName maps the numeric ID to its full resource name, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
