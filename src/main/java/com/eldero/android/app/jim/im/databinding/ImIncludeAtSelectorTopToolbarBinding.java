/*
 * Gives typed access to the views of the at-selector top toolbar layout: a root ConstraintLayout
 * holding a close icon, a check text and a title text. Both inflate overloads end in bind, and
 * bind is the only place an instance is created. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent, turning it into an exception that names that view. A
 * view inflated elsewhere can be passed straight to bind, provided it has a ConstraintLayout root
 * and all three ids.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeAtSelectorTopToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivClose;

  public final MaterialTextView tvCheck;

  public final MaterialTextView tvTitle;

  private ImIncludeAtSelectorTopToolbarBinding(ConstraintLayout rootView, AppCompatImageView ivClose,
      MaterialTextView tvCheck, MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  public static ImIncludeAtSelectorTopToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeAtSelectorTopToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent, and
    // bind would then search the wrong view. Attaching is done by hand instead. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.im_include_at_selector_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeAtSelectorTopToolbarBinding bind(View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_check;
      MaterialTextView tvCheck = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ImIncludeAtSelectorTopToolbarBinding((ConstraintLayout) rootView, ivClose, tvCheck,
          tvTitle);
    }
    // id still holds the last id tried, so the message names the first absent view. For example,
    // if iv_close exists but tv_check does not, the name ends in id/tv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
