/*
 * Binds the person_selector_item_forward_target_single layout, which holds an iv_avatar image and
 * a tv_name text inside a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind. bind casts the root, then finds iv_avatar and tv_name in that order. It stops at the first
 * absent child with a NullPointerException carrying that child's resource name, so a holder is
 * only built when both children exist.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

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
    // Attaching happens after inflation, so attachToParent true needs a non-null parent; a
    // non-null parent with false only supplies layout params.
    View root = inflater.inflate(R.layout.person_selector_item_forward_target_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemForwardTargetSingleBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and the first miss wins: if iv_avatar is found but tv_name is
    // not, id holds R.id.tv_name when the break lands, and getResourceName turns it into the full
    // resource name for the message.
    missingId: {
      ConstraintLayout clItemForwardTarget = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // If a view with this ID exists but is not a MaterialTextView, the cast throws
      // ClassCastException instead of reaching the missing-ID error.
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemForwardTargetSingleBinding((ConstraintLayout) rootView,
          clItemForwardTarget, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
