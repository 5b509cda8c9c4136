/*
 * Binds the im_item_chat_search_all_image_and_video layout: a ConstraintLayout root with an avatar
 * image and an included sub-layout wrapped in ImIncludeChatSearchAllImageAndVideoContentBinding.
 * bind resolves the include first, binds it through that class, and then resolves the avatar. It
 * returns a binding that nests the include's binding as includeMsgListContent.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatSearchAllImageAndVideoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clConversationSearchAllImageAndVideo;

  public final ImIncludeChatSearchAllImageAndVideoContentBinding includeMsgListContent;

  public final AppCompatImageView ivAvatar;

  private ImItemChatSearchAllImageAndVideoBinding(ConstraintLayout rootView,
      ConstraintLayout clConversationSearchAllImageAndVideo,
      ImIncludeChatSearchAllImageAndVideoContentBinding includeMsgListContent,
      AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.clConversationSearchAllImageAndVideo = clConversationSearchAllImageAndVideo;
    this.includeMsgListContent = includeMsgListContent;
    this.ivAvatar = ivAvatar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemChatSearchAllImageAndVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemChatSearchAllImageAndVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the manual addView below does
    // the attaching, so the root view itself is what bind gets.
    View root = inflater.inflate(R.layout.im_item_chat_search_all_image_and_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemChatSearchAllImageAndVideoBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Same object as rootView; throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clConversationSearchAllImageAndVideo = (ConstraintLayout) rootView;

      id = R.id.include_msg_list_content;
      // Plain View lookup; the view found under this ID is handed whole to the nested binding's
      // bind.
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // Runs before the avatar lookup, so a fault inside the included layout surfaces first; its
      // exception is not caught here.
      ImIncludeChatSearchAllImageAndVideoContentBinding binding_includeMsgListContent = ImIncludeChatSearchAllImageAndVideoContentBinding.bind(includeMsgListContent);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ImItemChatSearchAllImageAndVideoBinding((ConstraintLayout) rootView,
          clConversationSearchAllImageAndVideo, binding_includeMsgListContent, ivAvatar);
    }
    // For example, with the include present but iv_avatar missing, id is R.id.iv_avatar and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
