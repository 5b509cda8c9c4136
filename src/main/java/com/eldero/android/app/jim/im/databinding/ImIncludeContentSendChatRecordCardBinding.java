/*
 * Wraps the im_include_content_send_chat_record_card layout in typed fields: its root
 * ConstraintLayout, the card and send-status include bindings, and four child views. Inflation
 * goes through inflate, which always hands the new root to bind. bind looks up six ids in a fixed
 * order and binds each included layout with that layout's own bind. It builds the instance only
 * when every lookup succeeded, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

public final class ImIncludeContentSendChatRecordCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding over the included view with id im_chat_record_card, made by that type's own bind.
   */
  public final ImIncludeChatRecordCardBinding imChatRecordCard;

  /**
   * Binding over include_send_status. The bulletin, file and forward bindings here use the same
   * type for this include.
   */
  public final ImIncludeChatRecordSendStatusBinding includeSendStatus;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvDisplayName;

  public final MaterialTextView tvReadStatus;

  /**
   * Private. bind is the only caller, and it passes only non-null views.
   */
  private ImIncludeContentSendChatRecordCardBinding(ConstraintLayout rootView,
      ImIncludeChatRecordCardBinding imChatRecordCard,
      ImIncludeChatRecordSendStatusBinding includeSendStatus,
      AppCompatImageView ivAvatar, AppCompatCheckBox ivCheck,
      MaterialTextView tvDisplayName, MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordCard = imChatRecordCard;
    this.includeSendStatus = includeSendStatus;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeContentSendChatRecordCardBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static ImIncludeContentSendChatRecordCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself. Attaching is done separately
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeContentSendChatRecordCardBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order is im_chat_record_card, include_send_status, iv_avatar, iv_check,
    // tv_display_name, tv_read_status. Each one sets id before searching, so a break leaves id on
    // the view that was missing.
    missingId: {
      id = R.id.im_chat_record_card;
      View imChatRecordCard = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordCard == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks. A failure there throws from that call
      // and skips the rest of this block.
      ImIncludeChatRecordCardBinding binding_imChatRecordCard = ImIncludeChatRecordCardBinding.bind(imChatRecordCard);

      id = R.id.include_send_status;
      View includeSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeSendStatus == null) {
        break missingId;
      }
      ImIncludeChatRecordSendStatusBinding binding_includeSendStatus = ImIncludeChatRecordSendStatusBinding.bind(includeSendStatus);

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

      // Only reached when all six views were found.
      return new ImIncludeContentSendChatRecordCardBinding((ConstraintLayout) rootView,
          binding_imChatRecordCard, binding_includeSendStatus, ivAvatar, ivCheck, tvDisplayName,
          tvReadStatus);
    }
    // Example: if iv_avatar is missing, the two include lookups succeeded and id is
    // R.id.iv_avatar. The message then ends with a name of the form package:id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
