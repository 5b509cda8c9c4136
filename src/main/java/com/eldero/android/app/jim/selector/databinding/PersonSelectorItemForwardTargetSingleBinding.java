package com.eldero.android.app.jim.selector.databinding;

import ac.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import u3.ViewBinding;

/**
 * Binding for a single forward-target row; the root is clItemForwardTarget, and both the avatar
 * and the name must be present beneath it.
 */
public final class PersonSelectorItemForwardTargetSingleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clItemForwardTarget;

  public final AppCompatImageView ivAvatar;

  public final MaterialTextView tvName;

  private PersonSelectorItemForwardTargetSingleBinding(ConstraintLayout rootView,
      ConstraintLayout clItemForwardTarget, AppCompatImageView ivAvatar,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemForwardTarget = clItemForwardTarget;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorItemForwardTargetSingleBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemForwardTargetSingleBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_selector_item_forward_target_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemForwardTargetSingleBinding bind(View rootView) {
    int id;
    // Lookups run in field order, avatar then name, so when both are absent the error names the
    // avatar.
    missingId: {
      ConstraintLayout clItemForwardTarget = (ConstraintLayout) rootView;

      id = R.ViewIds.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) d_2.C(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.ViewIds.tv_name;
      MaterialTextView tvName = (MaterialTextView) d_2.C(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemForwardTargetSingleBinding((ConstraintLayout) rootView,
          clItemForwardTarget, ivAvatar, tvName);
    }
    // Reports the first missing id by resource name; no partial binding is ever built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
