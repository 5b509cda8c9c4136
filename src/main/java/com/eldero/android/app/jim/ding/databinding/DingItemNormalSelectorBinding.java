/*
 * Binds a row layout with an avatar image, a checkbox and a name text, and exposes the
 * ConstraintLayout root itself as clItemNormalSelector. bind casts the root first, then looks up
 * the three children by id in order. It returns a holder or throws for the first child that is
 * absent.
 */
package com.eldero.android.app.jim.ding.databinding;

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
import com.eldero.android.app.jim.ding.R;

import androidx.viewbinding.ViewBinding;

public final class DingItemNormalSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout clItemNormalSelector;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvName;

  private DingItemNormalSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemNormalSelector, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatCheckBox ivCheck, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemNormalSelector = clItemNormalSelector;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingItemNormalSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingItemNormalSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ding_item_normal_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingItemNormalSelectorBinding bind(@NonNull View rootView) {
    // Taken from rootView itself rather than looked up among its children. A root that is not a
    // ConstraintLayout throws ClassCastException here, before any child lookup.
    ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

    int id;
    // id is written before each null test, so a break leaves the failing id. For example, if
    // iv_check is absent, the avatar is found and the exception names iv_check.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatCheckBox ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DingItemNormalSelectorBinding((ConstraintLayout) rootView,
          clItemNormalSelector, ivAvatar, ivCheck, tvName);
    }
    // Reached only through a break; getResourceName gives the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
