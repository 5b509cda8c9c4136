/*
 * Binds a received file chat-record row: a root ConstraintLayout with an avatar, a selection check
 * box, a display-name label and an included file block that gets its own nested binding. inflate
 * produces the root and hands it to bind, and bind can also wrap a root inflated elsewhere. bind
 * is the only path to the private constructor, so any instance has every field set.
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

public final class ImIncludeContentReceiveChatRecordFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This nested binding wraps the included file block, and its inner views are read through it.
   */
  @NonNull
  public final ImIncludeChatRecordFileBinding imChatRecordFile;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  private ImIncludeContentReceiveChatRecordFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordFileBinding imChatRecordFile,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordFile = imChatRecordFile;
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
  public static ImIncludeContentReceiveChatRecordFileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, and the caller has to place it into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordFileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is added at most once, through addView. A null
    // parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.im_include_content_receive_chat_record_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // The first lookup is the included block, so when it is missing the error names
      // im_chat_record_file regardless of later views.
      id = R.id.im_chat_record_file;
      View imChatRecordFile = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordFile == null) {
        break missingId;
      }
      // Any exception from binding the file block's inner views propagates out of bind here, and
      // the avatar, check box and name lookups never run.
      ImIncludeChatRecordFileBinding binding_imChatRecordFile = ImIncludeChatRecordFileBinding.bind(imChatRecordFile);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // findChildViewById searches only below rootView and returns null when nothing matches. The
      // null check sends that case to the error after the block.
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException after every child was found.
      return new ImIncludeContentReceiveChatRecordFileBinding((ConstraintLayout) rootView,
          binding_imChatRecordFile, ivAvatar, ivCheck, tvDisplayName);
    }
    // id keeps the value from the failing lookup. If only the check box is missing, it is
    // R.id.iv_check, and the message reads like "package:id/iv_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
