/*
 * Gives typed access to the views of the im_item_chat_search_card layout. Inflating always goes
 * through bind, which treats the root as a ConstraintLayout and finds the included card content
 * and the avatar beneath it. It returns a binding that holds them, or throws a
 * NullPointerException naming the first id it could not find. clConversationSearchCard is the root
 * itself, the same object getRoot returns.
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

public final class ImItemChatSearchCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConversationSearchCard;

  @NonNull
  public final ImIncludeChatSearchCardContentBinding includeMsgListContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private ImItemChatSearchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConversationSearchCard,
      @NonNull ImIncludeChatSearchCardContentBinding includeMsgListContent,
      @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.clConversationSearchCard = clConversationSearchCard;
    this.includeMsgListContent = includeMsgListContent;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemChatSearchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemChatSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, but with the parent given, lets the root take layout
    // params suited to that parent. addView then attaches it, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.im_item_chat_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemChatSearchCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      ConstraintLayout clConversationSearchCard = (ConstraintLayout) rootView;

      id = R.id.include_msg_list_content;
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding before the avatar lookup, so the card
      // content's views are read through includeMsgListContent.
      ImIncludeChatSearchCardContentBinding bindinginclude_msg_list_content = ImIncludeChatSearchCardContentBinding.bind(includeMsgListContent);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ImItemChatSearchCardBinding((ConstraintLayout) rootView, clConversationSearchCard,
          bindinginclude_msg_list_content, ivAvatar);
    }
    // Reports the id of the failed lookup. When only the avatar is absent, this gives a name of
    // the form package:id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
