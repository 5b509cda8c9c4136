/*
 * Binds the toolbar include that adds a back text beside the back icon and title, exposing each as
 * a typed final field. inflate builds the layout from its resource and calls bind, and bind can
 * also be called directly on an existing root. bind casts the root, then looks up children in a
 * fixed order, returning an instance only when all three are found. Otherwise it throws
 * NullPointerException with the missing view's resource name.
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

public final class BaseIncludeTopToolbarWithBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because the root view doubles as the toolbar container.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final MaterialTextView tvBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BaseIncludeTopToolbarWithBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull MaterialTextView tvBack, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.ivBack = ivBack;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseIncludeTopToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseIncludeTopToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating rather than by the inflater. This means
    // a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.base_include_top_toolbar_with_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseIncludeTopToolbarWithBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type fails with ClassCastException, not the
      // missing-view message.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      // The lookup order is iv_back, tv_back, tv_title. For a layout missing tv_back and tv_title,
      // the loop breaks at tv_back and the message names tv_back.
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

      // The title is the last required child, so reaching it means both back views were found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseIncludeTopToolbarWithBackBinding((ConstraintLayout) rootView, clTopToolbar,
          ivBack, tvBack, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so this resolves the missing
    // view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
