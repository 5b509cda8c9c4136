/*
 * Binds a received call-status chat-record row: an avatar, a selection check box and a
 * display-name label sit in a root ConstraintLayout beside an included call-status block with its
 * own binding. Either inflate overload inflates the layout and hands the root to bind. bind can
 * also wrap a root that is already inflated. The constructor is private, so every instance comes
 * out of bind with all four parts found.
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

public final class ImIncludeContentReceiveChatRecordCallStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This nested binding is built from the included view, so that block's own views are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ImIncludeChatRecordCallStatusBinding imChatRecordCallStatus;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  private ImIncludeContentReceiveChatRecordCallStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordCallStatusBinding imChatRecordCallStatus,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordCallStatus = imChatRecordCallStatus;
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
  public static ImIncludeContentReceiveChatRecordCallStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params, and the returned root is in no hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordCallStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach gives the root parent-based layout
    // params. The root is attached only by the addView below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.im_include_content_receive_chat_record_call_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordCallStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // findChildViewById looks only among rootView's descendants and returns null rather than
      // throwing. The null checks turn that null into a break out of the labeled block.
      id = R.id.im_chat_record_call_status;
      View imChatRecordCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordCallStatus == null) {
        break missingId;
      }
      // This nested bind runs before the remaining outer lookups, so an exception thrown inside it
      // leaves iv_avatar, iv_check and tv_display_name unchecked.
      ImIncludeChatRecordCallStatusBinding binding_imChatRecordCallStatus = ImIncludeChatRecordCallStatusBinding.bind(imChatRecordCallStatus);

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

      // If only this label is missing, the three earlier lookups succeed, id ends as
      // R.id.tv_display_name, and the thrown message names that view.
      id = R.id.tv_display_name;
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after every child was found.
      return new ImIncludeContentReceiveChatRecordCallStatusBinding((ConstraintLayout) rootView,
          binding_imChatRecordCallStatus, ivAvatar, ivCheck, tvDisplayName);
    }
    // The message is built from the resource name, not the raw int, so it reads like
    // "package:id/iv_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
