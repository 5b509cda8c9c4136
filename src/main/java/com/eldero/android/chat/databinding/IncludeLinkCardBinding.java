/*
 * Binds the include_link_card layout: a title, content text, link image and divider, plus a nested
 * include whose views are wrapped in their own IncludeSingleLinkSingleLineBinding. bind finds the
 * include's root and delegates its children to that class's bind, then checks the remaining four
 * views of this layout in order. The outer binding is built only when the nested binding and all
 * four views exist, and callers reach the copy icon and link text through includeSingleLink.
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

public final class IncludeLinkCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the include_single_link child. Its ivCopy and tvLink live inside that child
   * view, not directly under this root.
   */
  public final IncludeSingleLinkSingleLineBinding includeSingleLink;

  public final AppCompatImageView ivLink;

  public final MaterialTextView tvContent;

  public final MaterialTextView tvTitle;

  public final View vDivider;

  private IncludeLinkCardBinding(ConstraintLayout rootView,
      IncludeSingleLinkSingleLineBinding includeSingleLink,
      AppCompatImageView ivLink, MaterialTextView tvContent,
      MaterialTextView tvTitle, View vDivider) {
    this.rootView = rootView;
    this.includeSingleLink = includeSingleLink;
    this.ivLink = ivLink;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeLinkCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeLinkCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeLinkCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.include_single_link;
      View includeSingleLink = ViewBindings.findChildViewById(rootView, id);
      if (includeSingleLink == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if iv_copy or tv_link is missing
      // inside the include, before iv_link and the later views of this layout are checked. That
      // exception does not pass through the missingId block.
      IncludeSingleLinkSingleLineBinding binding_includeSingleLink = IncludeSingleLinkSingleLineBinding.bind(includeSingleLink);

      id = R.id.iv_link;
      AppCompatImageView ivLink = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Kept as a plain View with no cast, so the divider may be any view type in the layout.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new IncludeLinkCardBinding((ConstraintLayout) rootView, binding_includeSingleLink,
          ivLink, tvContent, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
