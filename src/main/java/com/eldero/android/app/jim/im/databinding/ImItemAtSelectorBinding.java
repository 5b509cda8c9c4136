/*
 * Binds the im_item_at_selector layout, which has an avatar, a check box, and identity and name
 * text, to typed fields, with the ConstraintLayout root also exposed as clItemNormalSelector.
 * inflate builds the layout and calls bind. bind casts the root first, then finds the four
 * children by id in order. The first one not found ends the search, and an exception names its id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemAtSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root without any lookup.
   */
  @NonNull
  public final ConstraintLayout clItemNormalSelector;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Typed as AppCompatCheckBox, so the view with id iv_check must be one, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvIdentity;

  @NonNull
  public final MaterialTextView tvName;

  private ImItemAtSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemNormalSelector, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatCheckBox ivCheck, @NonNull MaterialTextView tvIdentity,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemNormalSelector = clItemNormalSelector;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemAtSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters. The view joins parent only through
   * addView, and only when attachToParent is true.
   */
  @NonNull
  public static ImItemAtSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_at_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout before any child lookup, so a root of another type fails
   * at once with ClassCastException.
   */
  @NonNull
  public static ImItemAtSelectorBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Can't fail as a lookup. Each later break follows an assignment to id, so the error path
      // always has the right id.
      ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Searched after ivAvatar, so if both are missing the error names iv_avatar.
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

      // Reached only when all four lookups returned views.
      return new ImItemAtSelectorBinding((ConstraintLayout) rootView, clItemNormalSelector, ivAvatar,
          ivCheck, tvIdentity, tvName);
    }
    // id holds the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
