/*
 * Gives typed access to the views of the im_item_chat_search_all_link layout. Both inflate
 * overloads end in bind. bind casts the root to ConstraintLayout and looks up the included content
 * and the avatar beneath it. It then either builds the binding or throws a NullPointerException
 * that names the first id not found. The root doubles as clConversationSearchAllLink, so that
 * field and getRoot return one object.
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

public final class ImItemChatSearchAllLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConversationSearchAllLink;

  @NonNull
  public final ImIncludeChatSearchAllLinkContentBinding includeMsgListContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private ImItemChatSearchAllLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConversationSearchAllLink,
      @NonNull ImIncludeChatSearchAllLinkContentBinding includeMsgListContent,
      @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.clConversationSearchAllLink = clConversationSearchAllLink;
    this.includeMsgListContent = includeMsgListContent;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemChatSearchAllLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemChatSearchAllLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it.
    // Attaching happens in the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.im_item_chat_search_all_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemChatSearchAllLinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // This cast runs before every lookup. A root of another type therefore fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout clConversationSearchAllLink = (ConstraintLayout) rootView;

      id = R.id.include_msg_list_content;
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // Views inside the included layout are reached through this nested binding, not directly on
      // this class.
      ImIncludeChatSearchAllLinkContentBinding bindinginclude_msg_list_content = ImIncludeChatSearchAllLinkContentBinding.bind(includeMsgListContent);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ImItemChatSearchAllLinkBinding((ConstraintLayout) rootView,
          clConversationSearchAllLink, bindinginclude_msg_list_content, ivAvatar);
    }
    // id still holds the lookup that failed. The include is checked first, so if both children are
    // missing, the include's name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
