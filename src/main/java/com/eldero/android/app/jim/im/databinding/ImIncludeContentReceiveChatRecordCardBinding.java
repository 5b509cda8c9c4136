/*
 * Binds a received chat-record card row, holding its avatar image, selection check box,
 * display-name label and a nested binding for the included card block. inflate creates the view
 * tree and passes its root to bind. bind finds each child by id, binds the included block, and
 * builds the instance through the private constructor. A required view that cannot be found ends
 * bind with a NullPointerException that names its resource.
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

public final class ImIncludeContentReceiveChatRecordCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Because this is a nested binding built from the included card view, its inner views are
   * reached through this field.
   */
  @NonNull
  public final ImIncludeChatRecordCardBinding imChatRecordCard;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  private ImIncludeContentReceiveChatRecordCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordCardBinding imChatRecordCard,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordCard = imChatRecordCard;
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
  public static ImIncludeContentReceiveChatRecordCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from any parent and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens only through addView below. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.im_include_content_receive_chat_record_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // The included card is looked up first, so it is the one the error names whenever it is
      // absent, even if later views are also missing.
      id = R.id.im_chat_record_card;
      View imChatRecordCard = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordCard == null) {
        break missingId;
      }
      // A failure while binding the inner card views propagates out of this call before any outer
      // view after the card is searched.
      ImIncludeChatRecordCardBinding binding_imChatRecordCard = ImIncludeChatRecordCardBinding.bind(imChatRecordCard);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // A view found under this id that is not an AppCompatCheckBox throws ClassCastException here
      // instead of the missing-view error.
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root of another class surfaces as
      // ClassCastException.
      return new ImIncludeContentReceiveChatRecordCardBinding((ConstraintLayout) rootView,
          binding_imChatRecordCard, ivAvatar, ivCheck, tvDisplayName);
    }
    // id keeps the last id assigned before the break. For example, if the avatar is missing, it is
    // R.id.iv_avatar, which getResourceName renders as a "package:id/iv_avatar" style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
