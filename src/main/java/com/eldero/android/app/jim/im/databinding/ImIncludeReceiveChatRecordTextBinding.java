/*
 * Wraps the im_include_receive_chat_record_text layout in typed view references: a content
 * container, a link card, three nested included layouts, a tip image, the message text and a
 * divider. Both inflate overloads end in bind, and callers can also call bind on a view that is
 * already inflated. bind looks up each child by id in a fixed order. It stops at the first child
 * it cannot find and throws a NullPointerException that names that id. Once bind returns, every
 * public field is final and non-null, so a caller never has to re-check them.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeReceiveChatRecordTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayoutCompat clContent;

  /**
   * Refers to the same object as the root view, because bind casts the root instead of looking it
   * up. Changes made through this field also show on getRoot().
   */
  public final ConstraintLayout clContentText;

  public final JmRoundConstraintLayout clLinkCardInside;

  /**
   * The three include fields are nested bindings. Each was built by binding the root view of its
   * included layout, so its own children are resolved already.
   */
  public final ImIncludeChatRecordAtBinding includeAt;

  public final ImIncludeChatRecordLinkCardBinding includeLinkCardInside;

  public final ImIncludeReceiveChatRecordReplyBinding includeReply;

  public final ImageView ivDingTip;

  public final IMTextView tvContent;

  public final View vHorizontalDivider;

  private ImIncludeReceiveChatRecordTextBinding(ConstraintLayout rootView,
      LinearLayoutCompat clContent, ConstraintLayout clContentText,
      JmRoundConstraintLayout clLinkCardInside, ImIncludeChatRecordAtBinding includeAt,
      ImIncludeChatRecordLinkCardBinding includeLinkCardInside,
      ImIncludeReceiveChatRecordReplyBinding includeReply, ImageView ivDingTip,
      IMTextView tvContent, View vHorizontalDivider) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clContentText = clContentText;
    this.clLinkCardInside = clLinkCardInside;
    this.includeAt = includeAt;
    this.includeLinkCardInside = includeLinkCardInside;
    this.includeReply = includeReply;
    this.ivDingTip = ivDingTip;
    this.tvContent = tvContent;
    this.vHorizontalDivider = vHorizontalDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is left unattached.
   */
  public static ImIncludeReceiveChatRecordTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeReceiveChatRecordTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and that root is what gets bound. If attachToParent is true, parent must not be
    // null, or addView fails.
    View root = inflater.inflate(R.layout.im_include_receive_chat_record_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeReceiveChatRecordTextBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.cl_content;
      LinearLayoutCompat clContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Takes the root itself with no lookup, so this entry can never be missing. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clContentText = (ConstraintLayout) rootView;

      id = R.id.cl_link_card_inside;
      JmRoundConstraintLayout clLinkCardInside = (JmRoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLinkCardInside == null) {
        break missingId;
      }

      id = R.id.include_at;
      View includeAt = ViewBindings.findChildViewById(rootView, id);
      if (includeAt == null) {
        break missingId;
      }
      // The included view's own bind can throw too, if one of that layout's required children is
      // missing.
      ImIncludeChatRecordAtBinding binding_includeAt = ImIncludeChatRecordAtBinding.bind(includeAt);

      id = R.id.include_link_card_inside;
      View includeLinkCardInside = ViewBindings.findChildViewById(rootView, id);
      if (includeLinkCardInside == null) {
        break missingId;
      }
      ImIncludeChatRecordLinkCardBinding binding_includeLinkCardInside = ImIncludeChatRecordLinkCardBinding.bind(includeLinkCardInside);

      id = R.id.include_reply;
      View includeReply = ViewBindings.findChildViewById(rootView, id);
      if (includeReply == null) {
        break missingId;
      }
      ImIncludeReceiveChatRecordReplyBinding binding_includeReply = ImIncludeReceiveChatRecordReplyBinding.bind(includeReply);

      id = R.id.iv_ding_tip;
      ImageView ivDingTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDingTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IMTextView tvContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_horizontal_divider;
      View vHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalDivider == null) {
        break missingId;
      }

      return new ImIncludeReceiveChatRecordTextBinding((ConstraintLayout) rootView, clContent,
          clContentText, clLinkCardInside, binding_includeAt, binding_includeLinkCardInside,
          binding_includeReply, ivDingTip, tvContent, vHorizontalDivider);
    }
    // Names only the first missing id. For example, if tv_content is absent, the message names
    // tv_content and v_horizontal_divider is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
