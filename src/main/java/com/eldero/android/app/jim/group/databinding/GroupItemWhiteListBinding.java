/*
 * View binding for one whitelist row: it holds the row's root layout, the avatar, the name and the
 * remove text view, found by id once. inflate creates the row view and hands it to bind. bind
 * checks every required child and either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.eldero.android.app.jim.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.group.R;

/**
 * Binding of group_item_white_list: one member of the speak whitelist with its remove button.
 */
public final class GroupItemWhiteListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivMemberAvatar;

  public final MaterialTextView tvMemberName;

  public final MaterialTextView tvRemove;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private GroupItemWhiteListBinding(ConstraintLayout rootView, AppCompatImageView ivMemberAvatar,
      MaterialTextView tvMemberName, MaterialTextView tvRemove) {
    this.rootView = rootView;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvMemberName = tvMemberName;
    this.tvRemove = tvRemove;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemWhiteListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupItemWhiteListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params. The view
    // is added by hand when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.group_item_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemWhiteListBinding bind(View rootView) {
    // id holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_member_avatar;
      AppCompatImageView ivMemberAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      MaterialTextView tvMemberName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      MaterialTextView tvRemove = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new GroupItemWhiteListBinding((ConstraintLayout) rootView, ivMemberAvatar,
          tvMemberName, tvRemove);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
