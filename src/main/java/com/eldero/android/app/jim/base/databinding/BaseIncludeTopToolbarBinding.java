/*
 * Binds the top toolbar include, a ConstraintLayout root with a back icon and a title text.
 * inflate creates the layout from its resource and passes the root to bind. bind can also take a
 * view inflated elsewhere, for example one reached through a parent layout. The root is exposed
 * both as getRoot and as clTopToolbar, and a missing child makes bind throw NullPointerException
 * naming that child's id.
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

import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class BaseIncludeTopToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, not a separate child, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BaseIncludeTopToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseIncludeTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseIncludeTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a non-null parent only lends layout params. With attachToParent true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.base_include_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseIncludeTopToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast first, so a wrong root type throws ClassCastException even when both
      // children exist.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      // The back icon is checked before the title. If both are absent, the message names iv_back,
      // and tv_title is never looked up.
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseIncludeTopToolbarBinding((ConstraintLayout) rootView, clTopToolbar, ivBack,
          tvTitle);
    }
    // Converts whichever id was last assigned into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
