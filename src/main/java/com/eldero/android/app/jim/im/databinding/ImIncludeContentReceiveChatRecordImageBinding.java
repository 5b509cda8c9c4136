/*
 * Holds typed references to the views of the im_include_content_receive_chat_record_image layout:
 * a nested image block, an avatar, a check box and a display-name text. Both inflate overloads end
 * in bind. bind resolves all four children once and throws if one is absent, so every field of a
 * returned instance is set.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeContentReceiveChatRecordImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImIncludeChatRecordImageBinding imChatRecordImage;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvDisplayName;

  /**
   * Only bind calls this, after each view has been found and checked.
   */
  private ImIncludeContentReceiveChatRecordImageBinding(ConstraintLayout rootView,
      ImIncludeChatRecordImageBinding imChatRecordImage, AppCompatImageView ivAvatar,
      AppCompatCheckBox ivCheck, MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordImage = imChatRecordImage;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent, so the root gets no container layout params and is not attached.
   */
  public static ImIncludeContentReceiveChatRecordImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeContentReceiveChatRecordImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here the inflater uses parent only for layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_include_content_receive_chat_record_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeContentReceiveChatRecordImageBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the view sought, for the message below.
    missingId: {
      id = R.id.im_chat_record_image;
      View imChatRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordImage == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups, so it is created even if a later
      // child is missing.
      ImIncludeChatRecordImageBinding binding_imChatRecordImage = ImIncludeChatRecordImageBinding.bind(imChatRecordImage);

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

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ImIncludeContentReceiveChatRecordImageBinding((ConstraintLayout) rootView, binding_imChatRecordImage,
          ivAvatar, ivCheck, tvDisplayName);
    }
    // Example: with iv_avatar absent, id is R.id.iv_avatar and the message ends in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
