/*
 * Binds the top toolbar layout, which the file setting screen includes, to typed fields. bind
 * takes the root as the toolbar container itself, then requires the back icon and the title by id.
 * It reports the first missing one by resource name.
 */
package com.eldero.android.app.jim.file.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.file.R;

import androidx.viewbinding.ViewBinding;

public final class FileIncludeFileSettingTopToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind casts the root rather than looking it up.
   */
  public final ConstraintLayout clTopToolbar;

  public final AppCompatImageView ivBack;

  public final AppCompatTextView tvTitle;

  private FileIncludeFileSettingTopToolbarBinding(@NonNull ConstraintLayout rootView,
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
  public static FileIncludeFileSettingTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileIncludeFileSettingTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; attaching, when asked for,
    // happens next.
    View root = inflater.inflate(R.layout.file_include_file_setting_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileIncludeFileSettingTopToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root needs no id lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any child is checked.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      // Checked in the order iv_back then tv_title, so if both are missing the message names
      // iv_back.
      id = R.Id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.Id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FileIncludeFileSettingTopToolbarBinding((ConstraintLayout) rootView, clTopToolbar,
          ivBack, tvTitle);
    }
    // id still holds the lookup that failed, since each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
