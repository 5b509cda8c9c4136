/*
 * Binds the business-card toolbar layout, whose ConstraintLayout root is also exposed as
 * clTopToolbar next to its back icon and title. bind casts the root, finds the two children by id
 * in order, and throws a NullPointerException naming the first one that is missing.
 * UserActivityMyBusinessCardBinding calls bind on the view it includes under include_top_toolbar.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserIncludeBusinessCardTopToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object that getRoot returns, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  private UserIncludeBusinessCardTopToolbarBinding(@NonNull ConstraintLayout rootView,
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
  public static UserIncludeBusinessCardTopToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIncludeBusinessCardTopToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.user_include_business_card_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIncludeBusinessCardTopToolbarBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when both children exist.
    ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

    int id;
    missingId: {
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

      return new UserIncludeBusinessCardTopToolbarBinding((ConstraintLayout) rootView, clTopToolbar,
          ivBack, tvTitle);
    }
    // Reached only by break; id then holds R.id.iv_back or R.id.tv_title, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
