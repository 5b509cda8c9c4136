/*
 * Gives typed access to a sent chat record that shows a card sublayout, the avatar, the check box
 * and two text views. It has no send-status or upload views. The inflate overloads create the tree
 * and delegate to bind. bind resolves each child once, binds the included card layout through its
 * own binding class, and then calls the private constructor. Each field is final and non-null, so
 * the object mirrors exactly one bound tree.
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

public final class ImIncludeContentSendChatRecordJmsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding produced during bind, so its inner views are already resolved when this object
   * is built.
   */
  @NonNull
  public final ImIncludeChatRecordJmsCardBinding imChatRecordJmsCard;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  @NonNull
  public final MaterialTextView tvReadStatus;

  /**
   * Only reachable through bind, which guarantees every argument was found.
   */
  private ImIncludeContentSendChatRecordJmsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordJmsCardBinding imChatRecordJmsCard,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName, @NonNull MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordJmsCard = imChatRecordJmsCard;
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
  public static ImIncludeContentSendChatRecordJmsCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordJmsCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    // When attaching is requested, addView below does it afterwards, and bind still receives the
    // right view.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_jms_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordJmsCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting the last looked-up ID.
    int id;
    missingId: {
      // The card include is checked first. If it is present, its own bind runs immediately and can
      // throw for one of its inner views before the avatar or text views are looked up.
      id = R.id.im_chat_record_jms_card;
      View imChatRecordJmsCard = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordJmsCard == null) {
        break missingId;
      }
      ImIncludeChatRecordJmsCardBinding binding_imChatRecordJmsCard = ImIncludeChatRecordJmsCardBinding.bind(imChatRecordJmsCard);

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

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ImIncludeContentSendChatRecordJmsCardBinding((ConstraintLayout) rootView,
          binding_imChatRecordJmsCard, ivAvatar, ivCheck, tvDisplayName, tvReadStatus);
    }
    // id holds whichever lookup failed. For example, if tv_read_status is missing, the message
    // reports the full resource name ending in id/tv_read_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
