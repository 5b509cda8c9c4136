/*
 * Gives typed access to a sent link chat record. Both included link sublayouts, the card one and
 * the single one, must exist together with the avatar, check box and two text views. The inflate
 * overloads create the tree and pass it to bind. bind locates each view once, binds both included
 * layouts through their own binding classes, and gives the results to the private constructor. The
 * fields are final and set only there, so an instance always mirrors one bound tree.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

public final class ImIncludeContentSendChatRecordLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the im_chat_record_link_card include. It is required even though a single-link
   * sublayout is also held.
   */
  @NonNull
  public final ImIncludeChatRecordLinkBinding imChatRecordLinkCard;

  /**
   * Bound from the im_chat_record_link_single include. bind fails if it is absent, just as for the
   * card sublayout.
   */
  @NonNull
  public final ImIncludeChatRecordLinkSingleBinding imChatRecordLinkSingle;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  @NonNull
  public final MaterialTextView tvReadStatus;

  /**
   * Private constructor; bind is the sole caller, and it passes only views it has confirmed exist.
   */
  private ImIncludeContentSendChatRecordLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordLinkBinding imChatRecordLinkCard,
      @NonNull ImIncludeChatRecordLinkSingleBinding imChatRecordLinkSingle,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName, @NonNull MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordLinkCard = imChatRecordLinkCard;
    this.imChatRecordLinkSingle = imChatRecordLinkSingle;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeContentSendChatRecordLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordLinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root. With
    // true, inflate would return the parent, and bind would look up and cast the wrong view, so
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordLinkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting the last looked-up ID.
    int id;
    missingId: {
      // Order matters for errors: the card include is found and bound first, then the single
      // include. A tree lacking both reports only the card ID, because the first break skips all
      // later checks.
      id = R.id.im_chat_record_link_card;
      View imChatRecordLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordLinkCard == null) {
        break missingId;
      }
      ImIncludeChatRecordLinkBinding binding_imChatRecordLinkCard = ImIncludeChatRecordLinkBinding.bind(imChatRecordLinkCard);

      id = R.id.im_chat_record_link_single;
      View imChatRecordLinkSingle = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordLinkSingle == null) {
        break missingId;
      }
      ImIncludeChatRecordLinkSingleBinding binding_imChatRecordLinkSingle = ImIncludeChatRecordLinkSingleBinding.bind(imChatRecordLinkSingle);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      MaterialTextView tvReadStatus = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Another root type throws
      // ClassCastException here, not the missing-view exception.
      return new ImIncludeContentSendChatRecordLinkBinding((ConstraintLayout) rootView,
          binding_imChatRecordLinkCard, binding_imChatRecordLinkSingle, ivAvatar, ivCheck,
          tvDisplayName, tvReadStatus);
    }
    // getResourceName turns the stored int into its full resource name. For example, a missing
    // iv_avatar produces a message ending in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
