/*
 * Binds the include_single_link_single_line layout, which has the same two views, iv_copy and
 * tv_link, as the single-link binding but is inflated from a different layout resource.
 * IncludeLinkCardBinding calls bind on its included child. A missing view inside that child
 * therefore surfaces as this class's NullPointerException naming the absent ID.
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

public final class IncludeSingleLinkSingleLineBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivCopy;

  public final MaterialTextView tvLink;

  private IncludeSingleLinkSingleLineBinding(ConstraintLayout rootView,
      AppCompatImageView ivCopy, MaterialTextView tvLink) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvLink = tvLink;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeSingleLinkSingleLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeSingleLinkSingleLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This layout resource is the only difference from IncludeSingleLinkBinding's inflate; bind
    // itself checks the same IDs in the same order.
    View root = inflater.inflate(R.layout.include_single_link_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeSingleLinkSingleLineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_copy;
      // When bind is called from IncludeLinkCardBinding, rootView is the include's root, so the
      // search is limited to that subtree.
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_link;
      MaterialTextView tvLink = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      return new IncludeSingleLinkSingleLineBinding((ConstraintLayout) rootView, ivCopy, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
