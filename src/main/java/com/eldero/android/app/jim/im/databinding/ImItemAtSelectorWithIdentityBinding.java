/*
 * Binds the views of the im_item_at_selector_with_identity layout to typed final fields: an avatar
 * image, a check box and two text views under a ConstraintLayout root. Both inflate overloads
 * funnel into bind. bind looks up each child by ID in a fixed order and either returns a fully
 * populated binding or throws on the first one that is missing.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemAtSelectorWithIdentityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed as a public field; bind fills both from the one cast.
   */
  public final ConstraintLayout clItemWithIdentitySelector;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvIdentity;

  public final MaterialTextView tvName;

  private ImItemAtSelectorWithIdentityBinding(ConstraintLayout rootView,
      ConstraintLayout clItemWithIdentitySelector,
      AppCompatImageView ivAvatar, AppCompatCheckBox ivCheck,
      MaterialTextView tvIdentity, MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemWithIdentitySelector = clItemWithIdentitySelector;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemAtSelectorWithIdentityBinding inflate(LayoutInflater inflater) {
    // With a null parent the layout gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  public static ImItemAtSelectorWithIdentityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always receives the
    // layout's own root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.im_item_at_selector_with_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemAtSelectorWithIdentityBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clItemWithIdentitySelector = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      MaterialTextView tvIdentity = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ImItemAtSelectorWithIdentityBinding((ConstraintLayout) rootView,
          clItemWithIdentitySelector, ivAvatar, ivCheck, tvIdentity, tvName);
    }
    // For example, if iv_check is absent, id still holds R.id.iv_check, so the message ends with
    // its full resource name in package:id/iv_check form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
