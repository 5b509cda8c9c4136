/*
 * Binds the toolbar include that carries a back icon, a back text, an operation text and a title,
 * all under a ConstraintLayout root that is also exposed as clTopToolbar. Both inflate overloads
 * end in bind, which casts the root, then resolves four children one after another. bind builds
 * the instance only if every child is present, and otherwise throws NullPointerException naming
 * the first absent id.
 */
package com.eldero.android.app.jim.base.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class BaseIncludeTopToolbarWithBackOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so clTopToolbar and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final MaterialTextView tvBack;

  @NonNull
  public final MaterialTextView tvOperation;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BaseIncludeTopToolbarWithBackOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull MaterialTextView tvBack, @NonNull MaterialTextView tvOperation,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.ivBack = ivBack;
    this.tvBack = tvBack;
    this.tvOperation = tvOperation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseIncludeTopToolbarWithBackOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseIncludeTopToolbarWithBackOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below. A non-null parent is needed whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.base_include_top_toolbar_with_back_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseIncludeTopToolbarWithBackOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // child check.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      // Children are checked in the order iv_back, tv_back, tv_operation, tv_title. For a layout
      // lacking tv_operation and tv_title, tv_operation is the one reported.
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MaterialTextView tvBack = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // tvOperation and tvBack share the MaterialTextView type and are told apart only by their
      // ids.
      id = R.id.tv_operation;
      MaterialTextView tvOperation = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseIncludeTopToolbarWithBackOperationBinding((ConstraintLayout) rootView,
          clTopToolbar, ivBack, tvBack, tvOperation, tvTitle);
    }
    // Resolves the id of the failed lookup to its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
