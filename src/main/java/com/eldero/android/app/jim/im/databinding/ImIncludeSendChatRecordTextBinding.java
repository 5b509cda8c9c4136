/*
 * Gives typed access to the views of the im_include_send_chat_record_text layout, so callers don't
 * look each one up by id. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from bind on a view that already exists. bind searches for each required child
 * in a fixed order and wraps the three included sub-layouts in their own binding objects. The
 * first lookup that returns null ends the search, and an exception names that id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeSendChatRecordTextBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind stores the same object in clContentText.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat clContent;

  @NonNull
  public final ConstraintLayout clContentText;

  @NonNull
  public final JmRoundConstraintLayout clLinkCardInside;

  /**
   * Holds the binding built from the include_ding view rather than the raw view;
   * includeLinkCardInside and includeReply are built the same way.
   */
  @NonNull
  public final ImIncludeChatRecordDingBinding includeDing;

  @NonNull
  public final ImIncludeChatRecordLinkCardBinding includeLinkCardInside;

  @NonNull
  public final ImIncludeSendChatRecordReplyBinding includeReply;

  @NonNull
  public final ImageView ivDingTip;

  @NonNull
  public final JmRoundTextView tvConfirmList;

  @NonNull
  public final IMTextView tvContent;

  @NonNull
  public final View vHorizontalDivider;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views whose null
   * checks have passed.
   */
  private ImIncludeSendChatRecordTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clContent, @NonNull ConstraintLayout clContentText,
      @NonNull JmRoundConstraintLayout clLinkCardInside,
      @NonNull ImIncludeChatRecordDingBinding includeDing,
      @NonNull ImIncludeChatRecordLinkCardBinding includeLinkCardInside,
      @NonNull ImIncludeSendChatRecordReplyBinding includeReply, @NonNull ImageView ivDingTip,
      @NonNull JmRoundTextView tvConfirmList, @NonNull IMTextView tvContent,
      @NonNull View vHorizontalDivider) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clContentText = clContentText;
    this.clLinkCardInside = clLinkCardInside;
    this.includeDing = includeDing;
    this.includeLinkCardInside = includeLinkCardInside;
    this.includeReply = includeReply;
    this.ivDingTip = ivDingTip;
    this.tvConfirmList = tvConfirmList;
    this.tvContent = tvContent;
    this.vHorizontalDivider = vHorizontalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root gets no layout parameters
   * derived from a parent.
   */
  @NonNull
  public static ImIncludeSendChatRecordTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while giving false to the inflater lets the root's layout parameters be made
   * for that parent's type. The view is then added by hand only when attachToParent is true.
   */
  @NonNull
  public static ImIncludeSendChatRecordTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_send_chat_record_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to that type for clContentText and for
   * the root; any other type throws ClassCastException once cl_content has been found.
   */
  @NonNull
  public static ImIncludeSendChatRecordTextBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_content;
      LinearLayoutCompat clContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root itself has no lookup that can fail, so id keeps its last value here.
      ConstraintLayout clContentText = (ConstraintLayout) rootView;

      id = R.id.cl_link_card_inside;
      JmRoundConstraintLayout clLinkCardInside =
          (JmRoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLinkCardInside == null) {
        break missingId;
      }

      id = R.id.include_ding;
      View includeDing = ViewBindings.findChildViewById(rootView, id);
      if (includeDing == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind always gets a real view.
      ImIncludeChatRecordDingBinding binding_includeDing = ImIncludeChatRecordDingBinding.bind(includeDing);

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
      ImIncludeSendChatRecordReplyBinding binding_includeReply = ImIncludeSendChatRecordReplyBinding.bind(includeReply);

      // Checks from here run only after all three includes have been found and wrapped.
      id = R.id.iv_ding_tip;
      ImageView ivDingTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDingTip == null) {
        break missingId;
      }

      id = R.id.tv_confirm_list;
      JmRoundTextView tvConfirmList = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmList == null) {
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

      // Reached only when every lookup succeeded, which is what the @NonNull fields rely on.
      return new ImIncludeSendChatRecordTextBinding((ConstraintLayout) rootView, clContent,
          clContentText, clLinkCardInside, binding_includeDing, binding_includeLinkCardInside,
          binding_includeReply, ivDingTip, tvConfirmList, tvContent, vHorizontalDivider);
    }
    // id still holds the lookup that failed. Example: if iv_ding_tip and tv_content are both
    // absent, the chain stops at iv_ding_tip and tv_content is never tried. Only that name appears
    // in the message, in the package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
