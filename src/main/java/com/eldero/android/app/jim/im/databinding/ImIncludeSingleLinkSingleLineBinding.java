/*
 * Binds the copy icon and the link text of the im_include_single_link_single_line layout to typed
 * fields on a ConstraintLayout root. The fields, the lookup order and the failure path match
 * ImIncludeSingleLinkBinding; only the inflated layout differs. A missing child makes bind throw
 * with that child's id.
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

public final class ImIncludeSingleLinkSingleLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked before tvLink, so when both are absent, iv_copy is the name in the error.
   */
  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final MaterialTextView tvLink;

  private ImIncludeSingleLinkSingleLineBinding(@NonNull ConstraintLayout rootView,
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
  public static ImIncludeSingleLinkSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but never attaches. When attachToParent is true, the separate addView
   * attaches the view, so it is added exactly once.
   */
  @NonNull
  public static ImIncludeSingleLinkSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_single_link_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only after both lookups pass; a
   * different type then throws ClassCastException.
   */
  @NonNull
  public static ImIncludeSingleLinkSingleLineBinding bind(@NonNull View rootView) {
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

      // Both references are non-null by this point, as the @NonNull fields require.
      return new ImIncludeSingleLinkSingleLineBinding((ConstraintLayout) rootView, ivCopy, tvLink);
    }
    // Example: with tv_link absent, id holds R.id.tv_link, and the message gives that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
