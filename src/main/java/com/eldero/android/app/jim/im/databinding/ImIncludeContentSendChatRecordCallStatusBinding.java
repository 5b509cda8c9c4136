/*
 * Wraps the im_include_content_send_chat_record_call_status layout in typed fields: its root
 * ConstraintLayout, one nested include binding and three child views. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds each required view by id, binds the
 * included layout through its own bind method and constructs the instance. The first view not
 * found ends the search with a NullPointerException naming its id.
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

public final class ImIncludeContentSendChatRecordCallStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from bind's cast of the passed view, which throws
   * ClassCastException if that view is not a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the view with id im_chat_record_call_status. Its own bind checks that
   * layout's required views when this one is bound.
   */
  public final ImIncludeChatRecordCallStatusBinding imChatRecordCallStatus;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvDisplayName;

  /**
   * Reachable only through bind, so every field holds a found view.
   */
  private ImIncludeContentSendChatRecordCallStatusBinding(ConstraintLayout rootView,
      ImIncludeChatRecordCallStatusBinding imChatRecordCallStatus,
      AppCompatImageView ivAvatar, AppCompatCheckBox ivCheck,
      MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordCallStatus = imChatRecordCallStatus;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeContentSendChatRecordCallStatusBinding inflate(
      LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ImIncludeContentSendChatRecordCallStatusBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, and a given parent only supplies
    // layout params. With attachToParent true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_call_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeContentSendChatRecordCallStatusBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Four lookups run in order, each assigning id first. A null result jumps past the block with
    // id still naming that view.
    missingId: {
      id = R.id.im_chat_record_call_status;
      View imChatRecordCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordCallStatus == null) {
        break missingId;
      }
      ImIncludeChatRecordCallStatusBinding binding_imChatRecordCallStatus = ImIncludeChatRecordCallStatusBinding.bind(imChatRecordCallStatus);

      id = R.id.iv_avatar;
      // This cast throws ClassCastException if the view under iv_avatar has another type, which is
      // separate from the missing-view path.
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

      return new ImIncludeContentSendChatRecordCallStatusBinding((ConstraintLayout) rootView,
          binding_imChatRecordCallStatus, ivAvatar, ivCheck, tvDisplayName);
    }
    // Example: with iv_check absent, id stays R.id.iv_check, and getResourceName gives a string of
    // the form package:id/iv_check for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
