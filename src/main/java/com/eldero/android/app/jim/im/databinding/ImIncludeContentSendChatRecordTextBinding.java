/*
 * Gives typed access to a sent text chat record: a text sublayout, the send-status sublayout, and
 * the avatar, check box and two text views. The inflate overloads produce the tree and hand it to
 * bind. Callers can also bind a tree they already hold. bind resolves each view a single time,
 * wraps the two includes in their own binding classes, and passes the complete set to the private
 * constructor. A missing view aborts with an exception, so a returned binding always has every
 * field set.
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

public final class ImIncludeContentSendChatRecordTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is ImIncludeSendChatRecordTextBinding, while the other record variants use
   * ImIncludeChatRecord… types for their main sublayout. Changing this include means changing that
   * class.
   */
  @NonNull
  public final ImIncludeSendChatRecordTextBinding imChatRecordText;

  /**
   * Shares its include ID and binding type with the image and share-card variants.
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
   * bind is the only caller, and it supplies views it has already checked for null.
   */
  private ImIncludeContentSendChatRecordTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeSendChatRecordTextBinding imChatRecordText,
      @NonNull ImIncludeChatRecordSendStatusBinding includeSendStatus,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName, @NonNull MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordText = imChatRecordText;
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
  public static ImIncludeContentSendChatRecordTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent. When
    // attaching is wanted, addView below does it after inflation.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting the last looked-up ID.
    int id;
    missingId: {
      // The text include is found and bound before anything else. Its nested bind can throw for an
      // inner view before send status or the plain views are checked.
      id = R.id.im_chat_record_text;
      View imChatRecordText = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordText == null) {
        break missingId;
      }
      ImIncludeSendChatRecordTextBinding binding_imChatRecordText = ImIncludeSendChatRecordTextBinding.bind(imChatRecordText);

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

      // Casting needs a ConstraintLayout root. Any other root type raises ClassCastException at
      // this point.
      return new ImIncludeContentSendChatRecordTextBinding((ConstraintLayout) rootView,
          binding_imChatRecordText, binding_includeSendStatus, ivAvatar, ivCheck, tvDisplayName,
          tvReadStatus);
    }
    // Example: if tv_display_name is the first absent view, id holds R.id.tv_display_name, and the
    // message ends with its full resource name, id/tv_display_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
