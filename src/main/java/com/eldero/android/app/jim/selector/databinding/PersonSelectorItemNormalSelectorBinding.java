package com.eldero.android.app.jim.selector.databinding;

import ac.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import u3.ViewBinding;

/**
 * Binding for the normal selector row: avatar, check box, member number and name are all required
 * under the ConstraintLayout root.
 */
public final class PersonSelectorItemNormalSelectorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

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
    View root = inflater.inflate(R.layout.person_selector_item_normal_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemNormalSelectorBinding bind(View rootView) {
    int id;
    // The order of lookups (avatar, check, member number, name) decides which id is reported when
    // several views are missing.
    missingId: {
      ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

      id = R.ViewIds.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) d_2.C(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.ViewIds.iv_check;
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) d_2.C(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      // tvMemberNo is what separates this row from the group-member row; a layout without it fails
      // here.
      id = R.ViewIds.tv_member_no;
      MaterialTextView tvMemberNo = (MaterialTextView) d_2.C(id, rootView);
      if (tvMemberNo == null) {
        break missingId;
      }

      id = R.ViewIds.tv_name;
      MaterialTextView tvName = (MaterialTextView) d_2.C(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemNormalSelectorBinding((ConstraintLayout) rootView,
          clItemNormalSelector, ivAvatar, ivCheck, tvMemberNo, tvName);
    }
    // Only the first missing view is reported, never the full set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
