/*
 * Binds the person_selector_include_top_toolbar_with_close_operation layout, a ConstraintLayout
 * root (also exposed as clTopToolbar) with a back image, an operation text and a title text. bind
 * resolves iv_back, tv_operation, then tv_title, and throws with the name of the first one absent.
 * It shares these three ids and their types with the back-close-operation toolbar binding but does
 * not look for iv_close or tv_back. Those views therefore need not exist in this layout.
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

public final class PersonSelectorIncludeTopToolbarWithCloseOperationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTopToolbar;

  /**
   * Found under iv_back and cast to AppCompatImageView; any other widget type under that id fails
   * in bind.
   */
  public final AppCompatImageView ivBack;

  public final MaterialTextView tvOperation;

  public final AppCompatTextView tvTitle;

  private PersonSelectorIncludeTopToolbarWithCloseOperationBinding(
      ConstraintLayout rootView, ConstraintLayout clTopToolbar,
      AppCompatImageView ivBack, MaterialTextView tvOperation,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.ivBack = ivBack;
    this.tvOperation = tvOperation;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorIncludeTopToolbarWithCloseOperationBinding inflate(
      LayoutInflater inflater) {
    // With no parent, inflation gets no container layout params, and the view is never attached.
    return inflate(inflater, null, false);
  }

  public static PersonSelectorIncludeTopToolbarWithCloseOperationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_selector_include_top_toolbar_with_close_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorIncludeTopToolbarWithCloseOperationBinding bind(
      View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type fails here ahead of the missing-id path.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      MaterialTextView tvOperation = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      // Checked last. A layout missing both tv_operation and tv_title reports only tv_operation.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonSelectorIncludeTopToolbarWithCloseOperationBinding(
          (ConstraintLayout) rootView, clTopToolbar, ivBack, tvOperation, tvTitle);
    }
    // Reached only through a break, so id names the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
