/*
 * Binds the person_selector_include_top_toolbar_with_back_close_operation layout, a
 * ConstraintLayout root (also exposed as clTopToolbar) holding two image views, two
 * MaterialTextViews and an AppCompatTextView. bind casts the root, then resolves iv_back,
 * iv_close, tv_back, tv_operation and tv_title in that order. It stops at the first absent one and
 * throws with its resource name, so a returned binding has all six view fields set. Compared with
 * the close-operation toolbar binding, this one also requires iv_close and tv_back.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTopToolbar;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivClose;

  public final MaterialTextView tvBack;

  public final MaterialTextView tvOperation;

  /**
   * tvTitle is an AppCompatTextView while tvBack and tvOperation are MaterialTextViews. The casts
   * in bind require these exact types.
   */
  public final AppCompatTextView tvTitle;

  private PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding(
      ConstraintLayout rootView, ConstraintLayout clTopToolbar,
      AppCompatImageView ivBack, AppCompatImageView ivClose,
      MaterialTextView tvBack, MaterialTextView tvOperation,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvBack = tvBack;
    this.tvOperation = tvOperation;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; it is attached below only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.person_selector_include_top_toolbar_with_back_close_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding bind(
      View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      // The root cast happens first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If iv_back and iv_close are present but tv_back is absent, id is tv_back at the break and
      // the message names it. tv_operation and tv_title are then never examined.
      id = R.id.tv_back;
      MaterialTextView tvBack = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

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

      return new PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding(
          (ConstraintLayout) rootView, clTopToolbar, ivBack, ivClose, tvBack, tvOperation, tvTitle);
    }
    // Runs only after a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
