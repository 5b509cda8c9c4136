/*
 * Binds the copy icon and the link text of the im_include_single_link layout to typed fields on a
 * ConstraintLayout root. inflate produces the view and calls bind, which checks both children by
 * id and throws, naming the first one that is missing.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeSingleLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so if this view and tvLink are both missing, the error names iv_copy.
   */
  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final MaterialTextView tvLink;

  private ImIncludeSingleLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull MaterialTextView tvLink) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeSingleLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout parameters. Adding to parent happens only through the
   * explicit addView when attachToParent is true.
   */
  @NonNull
  public static ImIncludeSingleLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_single_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast runs only after both children are found, so a
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static ImIncludeSingleLinkBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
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

      return new ImIncludeSingleLinkBinding((ConstraintLayout) rootView, ivCopy, tvLink);
    }
    // id is R.id.iv_copy or R.id.tv_link here, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
