/*
 * Gives typed access to the views of the im_item_chat_search_message layout. Both inflate
 * overloads end in bind, which casts the root to ConstraintLayout and finds the included message
 * content and the avatar beneath it. It either builds the binding or throws a NullPointerException
 * that names the first id missing. clConversationSearchMessage is the same object as the root
 * returned by getRoot.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatSearchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConversationSearchMessage;

  @NonNull
  public final ImIncludeChatSearchMessageContentBinding includeMsgListContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Private, so bind is the only way in, and every reference it passes has been checked non-null.
   */
  private ImItemChatSearchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConversationSearchMessage,
      @NonNull ImIncludeChatSearchMessageContentBinding includeMsgListContent,
      @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.clConversationSearchMessage = clConversationSearchMessage;
    this.includeMsgListContent = includeMsgListContent;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemChatSearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemChatSearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. Attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.im_item_chat_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemChatSearchMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Casting before the lookups makes a wrongly typed root fail with ClassCastException, not
      // with the missing-view message.
      ConstraintLayout clConversationSearchMessage = (ConstraintLayout) rootView;

      id = R.id.include_msg_list_content;
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // The message content's own views are read through this nested binding.
      ImIncludeChatSearchMessageContentBinding bindinginclude_msg_list_content = ImIncludeChatSearchMessageContentBinding.bind(includeMsgListContent);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ImItemChatSearchMessageBinding((ConstraintLayout) rootView,
          clConversationSearchMessage, bindinginclude_msg_list_content, ivAvatar);
    }
    // The include is checked before the avatar, so a row missing both reports
    // include_msg_list_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
