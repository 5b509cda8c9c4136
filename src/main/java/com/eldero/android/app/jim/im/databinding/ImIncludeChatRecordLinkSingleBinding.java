/*
 * Binds the im_include_chat_record_link_single layout, a rounded constraint root with only a copy
 * icon and a link text. The inflate overloads inflate it detached, attach it to the parent on
 * request and pass it to bind. bind finds both children and throws with the resource name of the
 * first one missing.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordLinkSingleBinding implements ViewBinding {
  private final JmRoundConstraintLayout rootView;

  public final AppCompatImageView ivCopy;

  public final MaterialTextView tvLink;

  private ImIncludeChatRecordLinkSingleBinding(JmRoundConstraintLayout rootView,
      AppCompatImageView ivCopy, MaterialTextView tvLink) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvLink = tvLink;
  }

  @Override
  public JmRoundConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordLinkSingleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the returned binding's root is already a child of parent; with false
   * the caller must add getRoot() itself.
   */
  public static ImIncludeChatRecordLinkSingleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_record_link_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordLinkSingleBinding bind(View rootView) {
    int id;
    missingId: {
      // If iv_copy is missing the block is left before tv_link is searched, so a message naming
      // iv_copy says nothing about whether tv_link exists.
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

      return new ImIncludeChatRecordLinkSingleBinding((JmRoundConstraintLayout) rootView, ivCopy,
          tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
