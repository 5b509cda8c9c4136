/*
 * Binds a received chat-record bulletin row whose root ConstraintLayout holds an avatar, a
 * selection check box, a display-name label and an included bulletin block with its own nested
 * binding. Callers either inflate the layout with an inflate overload or pass an already inflated
 * root to bind. Both paths end in bind, the only caller of the private constructor.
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

public final class ImIncludeContentReceiveChatRecordBulletinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding for the included block, so code reaches that block's inner views
   * through this field instead of looking them up again.
   */
  @NonNull
  public final ImIncludeChatRecordBulletinBinding imChatRecordBulletin;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  private ImIncludeContentReceiveChatRecordBulletinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordBulletinBinding imChatRecordBulletin,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordBulletin = imChatRecordBulletin;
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
  public static ImIncludeContentReceiveChatRecordBulletinBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordBulletinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_content_receive_chat_record_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordBulletinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // The included block is checked first, so if it and the avatar are both absent, the error
      // names im_chat_record_bulletin.
      id = R.id.im_chat_record_bulletin;
      View imChatRecordBulletin = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordBulletin == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here before the avatar, check box and
      // name are searched.
      ImIncludeChatRecordBulletinBinding binding_imChatRecordBulletin = ImIncludeChatRecordBulletinBinding.bind(imChatRecordBulletin);

      id = R.id.iv_avatar;
      // A view with this id but of another class fails at this cast with ClassCastException, not
      // with the missing-view error.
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

      // The root is cast only after every lookup, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException.
      return new ImIncludeContentReceiveChatRecordBulletinBinding((ConstraintLayout) rootView,
          binding_imChatRecordBulletin, ivAvatar, ivCheck, tvDisplayName);
    }
    // id still holds the failing lookup, for example R.id.tv_display_name when only that label is
    // gone. getResourceName turns it into a "package:id/tv_display_name" style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
