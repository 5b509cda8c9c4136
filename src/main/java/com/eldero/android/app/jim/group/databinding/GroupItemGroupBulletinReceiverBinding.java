/*
 * Wraps an inflated row layout with an avatar image and a name text, and keeps typed references to
 * them. inflate produces the tree and passes the root to bind. bind looks up both children, then
 * either builds the holder, whose fields are all final, or throws naming the missing ID.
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

public final class GroupItemGroupBulletinReceiverBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Identical to rootView: the root view is cast to this type instead of being searched for.
   */
  public final ConstraintLayout clGroupBulletinReceiver;

  public final AppCompatImageView ivAvatar;

  public final MaterialTextView tvName;

  private GroupItemGroupBulletinReceiverBinding(ConstraintLayout rootView,
      ConstraintLayout clGroupBulletinReceiver, AppCompatImageView ivAvatar,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clGroupBulletinReceiver = clGroupBulletinReceiver;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemGroupBulletinReceiverBinding inflate(LayoutInflater inflater) {
    // The root is created without a parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static GroupItemGroupBulletinReceiverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; attaching happens below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_item_group_bulletin_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemGroupBulletinReceiverBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Throws ClassCastException, not the missing-ID exception, if the layout's root is some
      // other view type.
      final ConstraintLayout clGroupBulletinReceiver = (ConstraintLayout) rootView;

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

      return new GroupItemGroupBulletinReceiverBinding((ConstraintLayout) rootView,
          clGroupBulletinReceiver, ivAvatar, tvName);
    }
    // Example: with the avatar present and tv_name absent, id equals R.id.tv_name here, and the
    // message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
