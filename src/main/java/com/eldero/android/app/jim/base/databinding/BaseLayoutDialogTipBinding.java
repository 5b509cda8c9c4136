/*
 * Binds the dialog tip layout, a ConstraintLayout with a result image and a result text, into
 * final fields. inflate builds the layout and calls bind, which resolves both children and then
 * casts the root when building the instance. Unlike the toolbar bindings, it keeps no separate
 * field for the root, so getRoot is the only way to reach it. A missing child makes bind throw
 * NullPointerException with that child's resource name.
 */
package com.eldero.android.app.jim.base.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class BaseLayoutDialogTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id below the root, and required: bind fails if it is absent.
   */
  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final MaterialTextView tvResult;

  private BaseLayoutDialogTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivResult, @NonNull MaterialTextView tvResult) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.base_layout_dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDialogTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The image is looked up first, so if both children are absent, the error names iv_result.
      id = R.id.iv_result;
      AppCompatImageView ivResult = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView tvResult = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of the wrong type with both
      // children present therefore throws ClassCastException here.
      return new BaseLayoutDialogTipBinding((ConstraintLayout) rootView, ivResult, tvResult);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
