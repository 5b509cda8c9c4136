/*
 * Maps the im_include_chat_record_link_card layout to fields; it has the same six child ids and
 * field types as the link include but a plain ConstraintLayout root. Callers go through inflate,
 * which inflates detached, attaches on request and then calls bind, or they call bind directly on
 * an inflated root. bind resolves the children in a fixed order and either returns a fully
 * populated binding or throws.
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

public final class ImIncludeChatRecordLinkCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivCopy;

  public final AppCompatImageView ivLink;

  public final MaterialTextView tvContent;

  public final MaterialTextView tvLink;

  public final MaterialTextView tvTitle;

  public final View vDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of the children are null.
   */
  private ImIncludeChatRecordLinkCardBinding(ConstraintLayout rootView,
      AppCompatImageView ivCopy, AppCompatImageView ivLink,
      MaterialTextView tvContent, MaterialTextView tvLink,
      MaterialTextView tvTitle, View vDivider) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivLink = ivLink;
    this.tvContent = tvContent;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordLinkCardBinding inflate(LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment; the root
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordLinkCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_record_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordLinkCardBinding bind(View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: checks run iv_copy, iv_link, tv_content, tv_link,
      // tv_title, v_divider, so a layout missing both iv_link and v_divider reports iv_link.
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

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

      id = R.id.tv_link;
      MaterialTextView tvLink = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed, so a wrong
      // root type surfaces as ClassCastException.
      return new ImIncludeChatRecordLinkCardBinding((ConstraintLayout) rootView, ivCopy, ivLink,
          tvContent, tvLink, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
