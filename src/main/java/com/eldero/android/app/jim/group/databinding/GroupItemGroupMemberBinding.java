/*
 * Wraps an inflated list row whose root is a SwipeLayout and keeps typed references to the inner
 * container, the avatar, the identity label and the name text. inflate builds the tree and passes
 * its root to bind. Unlike most rows, the inner ConstraintLayout is a looked-up child, and the
 * SwipeLayout root doubles as a field. bind either builds the holder, whose fields are all final,
 * or throws with the first absent ID.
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
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;
import com.eldero.android.platform.swipelayout.SwipeLayout;

public final class GroupItemGroupMemberBinding implements ViewBinding {
  /**
   * The returned root type is SwipeLayout, so getRoot() is typed accordingly.
   */
  private final SwipeLayout rootView;

  public final ConstraintLayout clGroupMemberItem;

  public final AppCompatImageView ivAvatar;

  /**
   * Same object as rootView, set by casting the root inside bind.
   */
  public final SwipeLayout slGroupMemberItem;

  public final JmRoundTextView tvIdentity;

  public final MaterialTextView tvName;

  private GroupItemGroupMemberBinding(SwipeLayout rootView,
      ConstraintLayout clGroupMemberItem, AppCompatImageView ivAvatar,
      SwipeLayout slGroupMemberItem, JmRoundTextView tvIdentity,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clGroupMemberItem = clGroupMemberItem;
    this.ivAvatar = ivAvatar;
    this.slGroupMemberItem = slGroupMemberItem;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
  }

  @Override
  public SwipeLayout getRoot() {
    return rootView;
  }

  public static GroupItemGroupMemberBinding inflate(LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static GroupItemGroupMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout parameters. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.group_item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemGroupMemberBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The inner container must be a child found by ID here, because the root is the swipe
      // layout, not this container.
      id = R.id.cl_group_member_item;
      ConstraintLayout clGroupMemberItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGroupMemberItem == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This cast needs no ID lookup, so no id is set for it; a wrong root type throws
      // ClassCastException.
      SwipeLayout slGroupMemberItem = (SwipeLayout) rootView;

      id = R.id.tv_identity;
      JmRoundTextView tvIdentity = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and slGroupMemberItem are passed as the same object.
      return new GroupItemGroupMemberBinding((SwipeLayout) rootView, clGroupMemberItem, ivAvatar,
          slGroupMemberItem, tvIdentity, tvName);
    }
    // Example: if tv_identity is absent, id holds R.id.tv_identity and the message names it, even
    // though the container and avatar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
