/*
 * Gives typed access to the contact_include_top_toolbar_with_back_close_operation layout, the
 * toolbar that both hierarchy bindings in this module use. Its root ConstraintLayout doubles as
 * clTopToolbar. bind checks five children by id in a fixed order: back icon, close icon, back
 * text, operation text and title. It builds the binding only when all five are present; otherwise
 * it throws a NullPointerException naming the first missing one. inflate creates the tree and
 * delegates to bind.
 */
package com.eldero.android.app.jim.contact.databinding;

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
import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

public final class ContactIncludeTopToolbarWithBackCloseOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView tvBack;

  @NonNull
  public final MaterialTextView tvOperation;

  /**
   * Typed as AppCompatTextView, unlike the MaterialTextView fields, so the layout's title view
   * must be that type or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private ContactIncludeTopToolbarWithBackCloseOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialTextView tvBack,
      @NonNull MaterialTextView tvOperation, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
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
  public static ContactIncludeTopToolbarWithBackCloseOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactIncludeTopToolbarWithBackCloseOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is added below only when asked.
    View root = inflater.inflate(R.layout.contact_include_top_toolbar_with_back_close_operation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactIncludeTopToolbarWithBackCloseOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is the toolbar container itself, so it is cast rather than searched for.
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

      // Checked last; if tv_back and tv_title are both absent, tv_back is reported.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ContactIncludeTopToolbarWithBackCloseOperationBinding((ConstraintLayout) rootView,
          clTopToolbar, ivBack, ivClose, tvBack, tvOperation, tvTitle);
    }
    // id names the lookup that broke out of the block, never one that was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
