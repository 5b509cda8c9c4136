/*
 * Gives typed access to the im_include_chat_search_all_image_and_video_content layout: name and
 * time text views beside an included view bound by ImItemChatSearchAllItemImageAndVideoBinding.
 * bind may be reached through inflate or called on an existing view. Either way it checks the
 * children in a fixed order (include_msg_list_content, tv_msg_list_name, tv_msg_list_time) and
 * stops at the first one it cannot find.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatSearchAllImageAndVideoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImItemChatSearchAllItemImageAndVideoBinding includeMsgListContent;

  @NonNull
  public final AppCompatTextView tvMsgListName;

  @NonNull
  public final AppCompatTextView tvMsgListTime;

  private ImIncludeChatSearchAllImageAndVideoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImItemChatSearchAllItemImageAndVideoBinding includeMsgListContent,
      @NonNull AppCompatTextView tvMsgListName, @NonNull AppCompatTextView tvMsgListTime) {
    this.rootView = rootView;
    this.includeMsgListContent = includeMsgListContent;
    this.tvMsgListName = tvMsgListName;
    this.tvMsgListTime = tvMsgListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeChatSearchAllImageAndVideoContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeChatSearchAllImageAndVideoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only lends layout params; the view is added to it afterwards when
    // attachToParent is true. That case requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.im_include_chat_search_all_image_and_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatSearchAllImageAndVideoContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_msg_list_content;
      // findChildViewById searches below rootView, not rootView itself, so the root cannot stand
      // in for this child.
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // The included view is wrapped before the texts are looked up, so a nested binding may be
      // built and then dropped if a later text is absent.
      ImItemChatSearchAllItemImageAndVideoBinding binding_includeMsgListContent = ImItemChatSearchAllItemImageAndVideoBinding.bind(includeMsgListContent);

      id = R.id.tv_msg_list_name;
      AppCompatTextView tvMsgListName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListName == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_time;
      AppCompatTextView tvMsgListTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListTime == null) {
        break missingId;
      }

      return new ImIncludeChatSearchAllImageAndVideoContentBinding((ConstraintLayout) rootView,
          binding_includeMsgListContent, tvMsgListName, tvMsgListTime);
    }
    // Reached only by break. With the included view and name found but no time view, id still
    // equals R.id.tv_msg_list_time and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
