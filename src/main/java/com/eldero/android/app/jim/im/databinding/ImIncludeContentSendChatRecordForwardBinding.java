/*
 * Wraps the im_include_content_send_chat_record_forward layout in typed fields: its root
 * ConstraintLayout, the forward and send-status include bindings, and four child views. Inflation
 * goes through inflate, which passes the resulting root to bind. bind resolves six ids in a fixed
 * order and binds each included layout with that layout's own bind. It creates the instance only
 * if every lookup succeeded. A missing view ends the search with a NullPointerException naming its
 * resource.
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

public final class ImIncludeContentSendChatRecordForwardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so any other type throws
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding over the included view with id im_chat_record_forward. Its own bind validates that
   * layout's required views.
   */
  public final ImIncludeChatRecordForwardBinding imChatRecordForward;

  /**
   * Binding over include_send_status, the same include type used by the card, bulletin and file
   * bindings.
   */
  public final ImIncludeChatRecordSendStatusBinding includeSendStatus;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvDisplayName;

  public final MaterialTextView tvReadStatus;

  /**
   * Private. Instances exist only through bind, with all views non-null.
   */
  private ImIncludeContentSendChatRecordForwardBinding(ConstraintLayout rootView,
      ImIncludeChatRecordForwardBinding imChatRecordForward,
      ImIncludeChatRecordSendStatusBinding includeSendStatus,
      AppCompatImageView ivAvatar, AppCompatCheckBox ivCheck,
      MaterialTextView tvDisplayName, MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordForward = imChatRecordForward;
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

  public static ImIncludeContentSendChatRecordForwardBinding inflate(
      LayoutInflater inflater) {
    // Without a parent the root is returned detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static ImIncludeContentSendChatRecordForwardBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent. The later addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeContentSendChatRecordForwardBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order im_chat_record_forward, include_send_status, iv_avatar, iv_check,
    // tv_display_name, tv_read_status. id is set before each one, so a break leaves it on the view
    // that was missing.
    missingId: {
      id = R.id.im_chat_record_forward;
      View imChatRecordForward = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordForward == null) {
        break missingId;
      }
      // The nested bind does its own checks. An exception there skips the remaining lookups.
      ImIncludeChatRecordForwardBinding binding_imChatRecordForward = ImIncludeChatRecordForwardBinding.bind(imChatRecordForward);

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

      // Only reached when all six lookups returned non-null.
      return new ImIncludeContentSendChatRecordForwardBinding((ConstraintLayout) rootView,
          binding_imChatRecordForward, binding_includeSendStatus, ivAvatar, ivCheck, tvDisplayName,
          tvReadStatus);
    }
    // Example: if include_send_status is missing, only the first lookup succeeded and id is
    // R.id.include_send_status. The message ends with a name of the form
    // package:id/include_send_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
