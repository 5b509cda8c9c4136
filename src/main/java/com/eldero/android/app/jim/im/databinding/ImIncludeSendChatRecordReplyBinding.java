/*
 * Wraps the im_include_send_chat_record_reply layout: a reply container with content area, image,
 * name and text views, a long-reply label and a vertical divider. Both inflate overloads pass the
 * new view to bind, which also accepts a view that is already inflated. bind takes the root as
 * clReply and then looks up six children in order, throwing a NullPointerException that names the
 * first id it cannot find. Once bind returns, every field is non-null.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeSendChatRecordReplyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view, so it and getRoot() refer to one layout.
   */
  public final ConstraintLayout clReply;

  public final ConstraintLayout clReplyContent;

  public final AppCompatImageView ivReplyImage;

  public final AppCompatTextView tvLongChartReply;

  public final IMTextView tvReplyContent;

  public final AppCompatTextView tvReplyName;

  public final View vDividerVertical;

  private ImIncludeSendChatRecordReplyBinding(ConstraintLayout rootView,
      ConstraintLayout clReply, ConstraintLayout clReplyContent,
      AppCompatImageView ivReplyImage, AppCompatTextView tvLongChartReply,
      IMTextView tvReplyContent, AppCompatTextView tvReplyName,
      View vDividerVertical) {
    this.rootView = rootView;
    this.clReply = clReply;
    this.clReplyContent = clReplyContent;
    this.ivReplyImage = ivReplyImage;
    this.tvLongChartReply = tvLongChartReply;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.vDividerVertical = vDividerVertical;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeSendChatRecordReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView fails. Otherwise parent only
   * shapes the layout params.
   */
  public static ImIncludeSendChatRecordReplyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_send_chat_record_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeSendChatRecordReplyBinding bind(View rootView) {
    int id;
    // Failed lookups break out of this block, with id holding the child that was not found.
    missingId: {
      // Taken from the root before id is first assigned. That is allowed because no break can
      // happen until a lookup has set id, and this cast throws ClassCastException, not the
      // missing-view error.
      ConstraintLayout clReply = (ConstraintLayout) rootView;

      id = R.id.cl_reply_content;
      ConstraintLayout clReplyContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReplyContent == null) {
        break missingId;
      }

      id = R.id.iv_reply_image;
      AppCompatImageView ivReplyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReplyImage == null) {
        break missingId;
      }

      id = R.id.tv_long_chart_reply;
      AppCompatTextView tvLongChartReply = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongChartReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      // A view with this id must be an IMTextView, or the cast fails even though the view exists.
      IMTextView tvReplyContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      AppCompatTextView tvReplyName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.v_divider_vertical;
      View vDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (vDividerVertical == null) {
        break missingId;
      }

      // The root is cast twice, once for clReply and once here, so both fields hold the same
      // instance.
      return new ImIncludeSendChatRecordReplyBinding((ConstraintLayout) rootView, clReply,
          clReplyContent, ivReplyImage, tvLongChartReply, tvReplyContent, tvReplyName,
          vDividerVertical);
    }
    // Reports only the earliest missing child, in the order cl_reply_content through
    // v_divider_vertical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
