/*
 * Wraps an inflated row layout that shows an avatar image and two text views, and keeps typed
 * references to them. inflate creates the tree from the layout resource and hands the root to
 * bind. bind checks each child by ID, then builds the holder, whose fields are all final, or
 * throws a NullPointerException naming the first absent view.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.app.jim.group.R;

public final class GroupItemGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so it is identical to the object returned by getRoot().
   */
  public final ConstraintLayout clItemGroup;

  public final AppCompatImageView ivAvatar;

  public final AppCompatTextView tvGroupName;

  public final AppCompatTextView tvGroupNumber;

  private GroupItemGroupBinding(ConstraintLayout rootView,
      ConstraintLayout clItemGroup, AppCompatImageView ivAvatar,
      AppCompatTextView tvGroupName, AppCompatTextView tvGroupNumber) {
    this.rootView = rootView;
    this.clItemGroup = clItemGroup;
    this.ivAvatar = ivAvatar;
    this.tvGroupName = tvGroupName;
    this.tvGroupNumber = tvGroupNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemGroupBinding inflate(LayoutInflater inflater) {
    // No parent is supplied, so the row is created detached and must be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  public static GroupItemGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the attach happens explicitly below. With attachToParent true
    // and a null parent, addView would throw a NullPointerException.
    View root = inflater.inflate(R.layout.group_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemGroupBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast rather than searched for; a different root type throws
      // ClassCastException, not the missing-ID error.
      final ConstraintLayout clItemGroup = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // id is reassigned before every lookup so the failure message always names the view just
      // searched.
      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_number;
      AppCompatTextView tvGroupNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      return new GroupItemGroupBinding((ConstraintLayout) rootView, clItemGroup, ivAvatar,
          tvGroupName, tvGroupNumber);
    }
    // Example: the avatar is found but tv_group_name is not; id equals R.id.tv_group_name at the
    // break, and its resource name ends up in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
