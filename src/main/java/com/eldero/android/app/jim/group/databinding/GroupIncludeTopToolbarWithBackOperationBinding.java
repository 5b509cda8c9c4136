/*
 * Holds typed references to the views of group_include_top_toolbar_with_back_operation. It has the
 * same back image, back label and title as the plain back toolbar, plus a tv_operation label. The
 * inflate overloads inflate the layout and defer to bind. bind finds the four children in a fixed
 * order and either returns a fully populated holder or throws naming the first id that is absent.
 */
package com.eldero.android.app.jim.group.databinding;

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
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupIncludeTopToolbarWithBackOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final MaterialTextView tvBack;

  /**
   * tv_operation is the one view this holder has beyond the plain back toolbar's set. It is
   * required just like the others.
   */
  @NonNull
  public final MaterialTextView tvOperation;

  @NonNull
  public final AppCompatTextView tvTitle;

  private GroupIncludeTopToolbarWithBackOperationBinding(@NonNull ConstraintLayout rootView,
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
  public static GroupIncludeTopToolbarWithBackOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupIncludeTopToolbarWithBackOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached from the inflater and added manually, so bind always
    // receives the inflated root. This overload needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.group_include_top_toolbar_with_back_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupIncludeTopToolbarWithBackOperationBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      // The cast happens before any id lookup, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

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

      // If both tv_operation and tv_title are missing, the break here fires first, so the message
      // names tv_operation.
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

      return new GroupIncludeTopToolbarWithBackOperationBinding((ConstraintLayout) rootView,
          clTopToolbar, ivBack, tvBack, tvOperation, tvTitle);
    }
    // id holds the last id assigned before the break, which is the first lookup in order that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
