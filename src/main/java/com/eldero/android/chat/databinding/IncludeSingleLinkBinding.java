/*
 * Binds the include_single_link layout, a ConstraintLayout with a copy icon and a link text view.
 * Callers either inflate the layout here or pass an existing root to bind. In both cases bind
 * looks up iv_copy and then tv_link and builds the binding only when both exist.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeSingleLinkBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivCopy;

  public final MaterialTextView tvLink;

  private IncludeSingleLinkBinding(ConstraintLayout rootView,
      AppCompatImageView ivCopy, MaterialTextView tvLink) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvLink = tvLink;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeSingleLinkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeSingleLinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_single_link, parent, false);
    // Requires a non-null parent when attachToParent is true. inflate(LayoutInflater) passes null
    // with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeSingleLinkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_link;
      MaterialTextView tvLink = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Each argument has passed its null check, so both public fields of the returned binding are
      // non-null.
      return new IncludeSingleLinkBinding((ConstraintLayout) rootView, ivCopy, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
