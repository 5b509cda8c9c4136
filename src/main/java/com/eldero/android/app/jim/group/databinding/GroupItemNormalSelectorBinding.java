/*
 * Wraps an inflated selector row with an avatar image and a name text, and keeps typed references
 * to them. inflate builds the tree and passes its root to bind. bind checks both children by ID,
 * then either builds the holder, whose fields are all final, or throws naming the first one
 * missing.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.group.R;

public final class GroupItemNormalSelectorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, assigned in bind by casting the root.
   */
  public final ConstraintLayout clItemNormalSelector;

  public final AppCompatImageView ivAvatar;

  public final MaterialTextView tvName;

  private GroupItemNormalSelectorBinding(ConstraintLayout rootView,
      ConstraintLayout clItemNormalSelector, AppCompatImageView ivAvatar,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemNormalSelector = clItemNormalSelector;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemNormalSelectorBinding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  public static GroupItemNormalSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is required only when attachToParent is
    // true, for the addView below.
    View root = inflater.inflate(R.layout.group_item_normal_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemNormalSelectorBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast rather than looked up; a non-ConstraintLayout root throws
      // ClassCastException.
      final ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new GroupItemNormalSelectorBinding((ConstraintLayout) rootView, clItemNormalSelector,
          ivAvatar, tvName);
    }
    // Example: if iv_avatar is absent, the lookup for tv_name never runs and the message names
    // iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
