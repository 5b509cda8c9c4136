/*
 * Wraps the im_include_content_send_chat_record_file layout in typed fields: its root
 * ConstraintLayout, the file and send-status include bindings, a ProgressBar and four other child
 * views. The inflate overloads produce the view tree and delegate to bind. bind checks seven ids
 * one after another, binding each included layout through that layout's own bind. It returns a new
 * instance only when all seven were found. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the first id that was missing.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

public final class ImIncludeContentSendChatRecordFileBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting bind's argument, so a root that is not a
   * ConstraintLayout throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding over the included view with id im_chat_record_file. Its bind checks that layout's own
   * required views.
   */
  public final ImIncludeChatRecordFileBinding imChatRecordFile;

  /**
   * Binding over include_send_status, of the same type used for this include in the card, bulletin
   * and forward bindings.
   */
  public final ImIncludeChatRecordSendStatusBinding includeSendStatus;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  /**
   * The ProgressBar under id pb_upload. It is the only view of this type across these bindings.
   */
  public final ProgressBar pbUpload;

  public final MaterialTextView tvDisplayName;

  public final MaterialTextView tvReadStatus;

  /**
   * Private, so only bind creates instances, and only with every view present.
   */
  private ImIncludeContentSendChatRecordFileBinding(ConstraintLayout rootView,
      ImIncludeChatRecordFileBinding imChatRecordFile,
      ImIncludeChatRecordSendStatusBinding includeSendStatus,
      AppCompatImageView ivAvatar, AppCompatCheckBox ivCheck,
      ProgressBar pbUpload, MaterialTextView tvDisplayName,
      MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordFile = imChatRecordFile;
    this.includeSendStatus = includeSendStatus;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.pbUpload = pbUpload;
    this.tvDisplayName = tvDisplayName;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeContentSendChatRecordFileBinding inflate(
      LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ImIncludeContentSendChatRecordFileBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, and the parent only
    // provides layout params. The manual addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeContentSendChatRecordFileBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Seven lookups run in declaration order, with pb_upload fifth. Each assigns id first, so a
    // break out of this block leaves id on the missing view.
    missingId: {
      id = R.id.im_chat_record_file;
      View imChatRecordFile = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordFile == null) {
        break missingId;
      }
      // Any failure in the nested bind propagates from this call, and the later lookups do not
      // run.
      ImIncludeChatRecordFileBinding binding_imChatRecordFile = ImIncludeChatRecordFileBinding.bind(imChatRecordFile);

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

      id = R.id.pb_upload;
      // This cast throws ClassCastException if the view under pb_upload is not a ProgressBar.
      ProgressBar pbUpload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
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

      // Reached only after all seven lookups returned non-null.
      return new ImIncludeContentSendChatRecordFileBinding((ConstraintLayout) rootView,
          binding_imChatRecordFile, binding_includeSendStatus, ivAvatar, ivCheck, pbUpload,
          tvDisplayName, tvReadStatus);
    }
    // Example: if pb_upload is missing, four lookups succeeded and id is R.id.pb_upload. The
    // message ends with a name of the form package:id/pb_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
