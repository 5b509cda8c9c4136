/*
 * Binds the department-profile item layout to typed view fields. Either inflate overload inflates
 * the layout and passes its root to bind. bind looks up each required child by ID, then either
 * builds the holder or throws an exception that names the first ID it could not find. The root
 * ConstraintLayout is exposed twice, as getRoot() and as clDeptUserProfile.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserItemDeptUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for a
   * child with this ID.
   */
  @NonNull
  public final ConstraintLayout clDeptUserProfile;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final MaterialTextView tvDeptName;

  private UserItemDeptUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeptUserProfile, @NonNull AppCompatImageView ivRightArrow,
      @NonNull MaterialTextView tvDeptName) {
    this.rootView = rootView;
    this.clDeptUserProfile = clDeptUserProfile;
    this.ivRightArrow = ivRightArrow;
    this.tvDeptName = tvDeptName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemDeptUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemDeptUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies LayoutParams and the
    // attach happens just below; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.user_item_dept_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemDeptUserProfileBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view error.
    ConstraintLayout clDeptUserProfile = (ConstraintLayout) rootView;

    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // not found. For example, if iv_right_arrow is present but tv_dept_name is absent, id equals
    // R.id.tv_dept_name when the block exits.
    missingId: {
      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      MaterialTextView tvDeptName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      return new UserItemDeptUserProfileBinding((ConstraintLayout) rootView, clDeptUserProfile,
          ivRightArrow, tvDeptName);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
