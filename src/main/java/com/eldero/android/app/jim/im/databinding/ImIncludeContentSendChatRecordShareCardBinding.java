/*
 * Gives typed access to a sent share-card chat record: the share-card sublayout, the send-status
 * sublayout, and the avatar, check box and two text views. The inflate overloads build the view
 * tree and pass it to bind. bind looks up each required view once and converts both includes into
 * their own bindings. A single constructor call then holds everything. Any missing view stops bind
 * with an exception, so callers never receive a partially filled binding.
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

public final class ImIncludeContentSendChatRecordShareCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its bind runs inside this class's bind before the remaining lookups, so its own required views
   * are guaranteed present.
   */
  @NonNull
  public final ImIncludeChatRecordShareCardBinding imChatRecordShareCard;

  /**
   * Same include ID and binding type as in the image and text variants, so send-status handling
   * can work on any of these three.
   */
  @NonNull
  public final ImIncludeChatRecordSendStatusBinding includeSendStatus;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  @NonNull
  public final MaterialTextView tvReadStatus;

  /**
   * Only bind reaches this constructor, after every argument has been found.
   */
  private ImIncludeContentSendChatRecordShareCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordShareCardBinding imChatRecordShareCard,
      @NonNull ImIncludeChatRecordSendStatusBinding includeSendStatus,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName, @NonNull MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordShareCard = imChatRecordShareCard;
    this.includeSendStatus = includeSendStatus;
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
  public static ImIncludeContentSendChatRecordShareCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordShareCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever the caller asked, so the returned view is the
    // layout's root. Attaching then happens explicitly through addView, and bind receives the
    // right view.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordShareCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting the last looked-up ID.
    int id;
    missingId: {
      // The share-card include is resolved first, then send status, then the plain views.
      // Whichever required view is missing first decides the reported ID.
      id = R.id.im_chat_record_share_card;
      View imChatRecordShareCard = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordShareCard == null) {
        break missingId;
      }
      ImIncludeChatRecordShareCardBinding binding_imChatRecordShareCard = ImIncludeChatRecordShareCardBinding.bind(imChatRecordShareCard);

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

      // Requires the layout root to be a ConstraintLayout. Otherwise this cast throws
      // ClassCastException instead of the missing-view error.
      return new ImIncludeContentSendChatRecordShareCardBinding((ConstraintLayout) rootView,
          binding_imChatRecordShareCard, binding_includeSendStatus, ivAvatar, ivCheck, tvDisplayName,
          tvReadStatus);
    }
    // Example: with include_send_status absent, id still equals R.id.include_send_status, and the
    // message carries the full resource name ending in id/include_send_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
