/*
 * Binds the person_selector_item_forward_target layout to a typed holder. inflate creates the view
 * tree and hands its root to bind, which casts the root to ConstraintLayout, looks up the
 * iv_avatar child and returns a holder keeping both. If the child is absent, bind throws a
 * NullPointerException naming the missing ID rather than returning a holder with a null field.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemForwardTargetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout clItemForwardTarget;

  public final AppCompatImageView ivAvatar;

  private PersonSelectorItemForwardTargetBinding(ConstraintLayout rootView,
      ConstraintLayout clItemForwardTarget, AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.clItemForwardTarget = clItemForwardTarget;
    this.ivAvatar = ivAvatar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorItemForwardTargetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemForwardTargetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params; attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_item_forward_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemForwardTargetBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path, and id still
    // holds the ID that was just tried, so the message names exactly the child that was missing.
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clItemForwardTarget = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new PersonSelectorItemForwardTargetBinding((ConstraintLayout) rootView,
          clItemForwardTarget, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
