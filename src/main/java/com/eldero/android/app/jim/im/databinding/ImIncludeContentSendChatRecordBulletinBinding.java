/*
 * Wraps the im_include_content_send_chat_record_bulletin layout in typed fields: its root
 * ConstraintLayout, two nested include bindings and four child views. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each required view by id in a fixed
 * order, binds the two included layouts through their own bind methods, and builds the instance.
 * The first view not found stops the search and raises a NullPointerException that names its id.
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

public final class ImIncludeContentSendChatRecordBulletinBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout under id im_chat_record_bulletin. It is built by that type's
   * own bind, so that layout's required views are checked when this binding is made.
   */
  public final ImIncludeChatRecordBulletinBinding imChatRecordBulletin;

  public final ImIncludeChatRecordSendStatusBinding includeSendStatus;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvDisplayName;

  public final MaterialTextView tvReadStatus;

  /**
   * Private, so instances come only from bind, and only after every required view was found
   * non-null.
   */
  private ImIncludeContentSendChatRecordBulletinBinding(ConstraintLayout rootView,
      ImIncludeChatRecordBulletinBinding imChatRecordBulletin,
      ImIncludeChatRecordSendStatusBinding includeSendStatus,
      AppCompatImageView ivAvatar, AppCompatCheckBox ivCheck,
      MaterialTextView tvDisplayName, MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordBulletin = imChatRecordBulletin;
    this.includeSendStatus = includeSendStatus;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeContentSendChatRecordBulletinBinding inflate(
      LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ImIncludeContentSendChatRecordBulletinBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root rather than
    // the parent. The parent still supplies layout params. Attaching is then done by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeContentSendChatRecordBulletinBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before its lookup and breaks out of this block on null, so the first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.im_chat_record_bulletin;
      View imChatRecordBulletin = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordBulletin == null) {
        break missingId;
      }
      // A failure inside the nested bind surfaces as that binding's own exception, before any
      // later lookup here runs.
      ImIncludeChatRecordBulletinBinding binding_imChatRecordBulletin = ImIncludeChatRecordBulletinBinding.bind(imChatRecordBulletin);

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

      // Reached only when all six lookups returned non-null.
      return new ImIncludeContentSendChatRecordBulletinBinding((ConstraintLayout) rootView,
          binding_imChatRecordBulletin, binding_includeSendStatus, ivAvatar, ivCheck,
          tvDisplayName, tvReadStatus);
    }
    // Example: if tv_read_status is absent, the five earlier lookups succeeded and id is
    // R.id.tv_read_status. The message then ends with a resource name of the form
    // package:id/tv_read_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
