/*
 * Wraps the im_include_content_send_chat_record_folder layout in typed fields: its root
 * ConstraintLayout, one folder include binding and four child views. Unlike the card, bulletin,
 * file and forward bindings, it has no send-status include. Either inflate overload inflates the
 * layout and delegates to bind. bind looks up five ids in order and binds the included layout
 * through its own bind. The first id that is not found becomes the subject of a
 * NullPointerException.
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

public final class ImIncludeContentSendChatRecordFolderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set by casting bind's argument, which throws ClassCastException for
   * a root that is not a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding over the included view with id im_chat_record_folder, made by that layout's own bind.
   */
  public final ImIncludeChatRecordFolderBinding imChatRecordFolder;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvDisplayName;

  public final MaterialTextView tvReadStatus;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private ImIncludeContentSendChatRecordFolderBinding(ConstraintLayout rootView,
      ImIncludeChatRecordFolderBinding imChatRecordFolder,
      AppCompatImageView ivAvatar, AppCompatCheckBox ivCheck,
      MaterialTextView tvDisplayName, MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordFolder = imChatRecordFolder;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeContentSendChatRecordFolderBinding inflate(
      LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static ImIncludeContentSendChatRecordFolderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. Attaching happens by hand below,
    // and with attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeContentSendChatRecordFolderBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Five lookups in the order im_chat_record_folder, iv_avatar, iv_check, tv_display_name,
    // tv_read_status. Each sets id before searching, so a break reports the view that was missing.
    missingId: {
      id = R.id.im_chat_record_folder;
      View imChatRecordFolder = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordFolder == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, and a failure there ends this method at
      // once.
      ImIncludeChatRecordFolderBinding binding_imChatRecordFolder = ImIncludeChatRecordFolderBinding.bind(imChatRecordFolder);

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

      // Reached only after all five views were found.
      return new ImIncludeContentSendChatRecordFolderBinding((ConstraintLayout) rootView,
          binding_imChatRecordFolder, ivAvatar, ivCheck, tvDisplayName, tvReadStatus);
    }
    // Example: with tv_display_name missing, id is R.id.tv_display_name and the message ends with
    // a name of the form package:id/tv_display_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
