/*
 * Binds the person_selector_item_group_member layout to a holder with the root ConstraintLayout,
 * an avatar image, an AppCompatCheckBox named ivCheck and a name text. inflate creates the views
 * and passes the root to bind, which resolves iv_avatar, iv_check and tv_name in that order. The
 * first child not found aborts the bind with a NullPointerException naming that ID, so a holder is
 * only built when all three children are present.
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

public final class PersonSelectorItemGroupMemberBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself; bind passes the same cast root for this field and for rootView.
   */
  public final ConstraintLayout clItemNormalSelector;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvName;

  private PersonSelectorItemGroupMemberBinding(ConstraintLayout rootView,
      ConstraintLayout clItemNormalSelector, AppCompatImageView ivAvatar,
      AppCompatCheckBox ivCheck, MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemNormalSelector = clItemNormalSelector;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorItemGroupMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemGroupMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and the view is attached after inflation, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemGroupMemberBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out to the error path with id set to the ID just tried. For
    // example, if iv_avatar and iv_check are found but tv_name is absent, id is R.id.tv_name and
    // the message names tv_name.
    missingId: {
      ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // The cast throws ClassCastException if the view with this ID is not an AppCompatCheckBox,
      // and that happens before any missing-ID check.
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemGroupMemberBinding((ConstraintLayout) rootView,
          clItemNormalSelector, ivAvatar, ivCheck, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
