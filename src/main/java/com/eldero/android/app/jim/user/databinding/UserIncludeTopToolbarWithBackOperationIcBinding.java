/*
 * Binds a top toolbar with a back icon and an operation icon, which UserActivityUserProfileBinding
 * uses for its included top toolbar. The ConstraintLayout root doubles as clTopToolbar, and bind
 * fills the two AppCompatImageView fields by id, throwing a NullPointerException that names the
 * first absent one.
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

import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserIncludeTopToolbarWithBackOperationIcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOperation;

  private UserIncludeTopToolbarWithBackOperationIcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivOperation) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.ivBack = ivBack;
    this.ivOperation = ivOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIncludeTopToolbarWithBackOperationIcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIncludeTopToolbarWithBackOperationIcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.user_include_top_toolbar_with_back_operation_ic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIncludeTopToolbarWithBackOperationIcBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type throws ClassCastException before any child
    // lookup.
    ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_operation;
      // If a view with this id is not an AppCompatImageView, this cast throws ClassCastException
      // rather than reaching the missing-view path.
      AppCompatImageView ivOperation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      return new UserIncludeTopToolbarWithBackOperationIcBinding((ConstraintLayout) rootView,
          clTopToolbar, ivBack, ivOperation);
    }
    // Only reached by break, with id left at R.id.iv_back or R.id.iv_operation, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
