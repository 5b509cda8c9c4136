/*
 * Binds a received folder chat-record row. bind finds the included folder block, avatar image,
 * selection check box and display-name label inside the root ConstraintLayout and stores them in
 * final fields. The folder block is wrapped in its own nested binding. Both inflate overloads feed
 * their root to bind, and the private constructor is reached only after all four lookups succeed.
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

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeContentReceiveChatRecordFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding built from the included folder view, and it exposes that block's own
   * views.
   */
  @NonNull
  public final ImIncludeChatRecordFolderBinding imChatRecordFolder;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  private ImIncludeContentReceiveChatRecordFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordFolderBinding imChatRecordFolder,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordFolder = imChatRecordFolder;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordFolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent layout params and is not attached; the caller must
    // add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordFolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take parent-based layout
    // params. It is attached only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.im_include_content_receive_chat_record_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first gap, so the folder block outranks
      // later missing views in the error.
      id = R.id.im_chat_record_folder;
      View imChatRecordFolder = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordFolder == null) {
        break missingId;
      }
      // Exceptions from binding the folder block's inner views pass straight out of bind before
      // iv_avatar is searched.
      ImIncludeChatRecordFolderBinding binding_imChatRecordFolder = ImIncludeChatRecordFolderBinding.bind(imChatRecordFolder);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // A view under this id of another class throws ClassCastException at this cast, not the
      // missing-view error.
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      // The root is cast only after every child lookup, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ImIncludeContentReceiveChatRecordFolderBinding((ConstraintLayout) rootView,
          binding_imChatRecordFolder, ivAvatar, ivCheck, tvDisplayName);
    }
    // Example: if only tv_display_name is absent, id ends as R.id.tv_display_name, and
    // getResourceName yields a "package:id/tv_display_name" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
