/*
 * Binds the im_item_chat_search_all_file layout: a ConstraintLayout root, an avatar image, and an
 * included sub-layout that gets its own ImIncludeChatSearchAllFileContentBinding. bind finds the
 * include by ID, binds it through that class's bind, and then finds the avatar. The returned
 * object nests one binding inside the other and exposes both.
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

public final class ImItemChatSearchAllFileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clConversationSearchAllFile;

  public final ImIncludeChatSearchAllFileContentBinding includeMsgListContent;

  public final AppCompatImageView ivAvatar;

  private ImItemChatSearchAllFileBinding(ConstraintLayout rootView,
      ConstraintLayout clConversationSearchAllFile,
      ImIncludeChatSearchAllFileContentBinding includeMsgListContent,
      AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.clConversationSearchAllFile = clConversationSearchAllFile;
    this.includeMsgListContent = includeMsgListContent;
    this.ivAvatar = ivAvatar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemChatSearchAllFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemChatSearchAllFileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached afterwards, so bind sees this layout's root.
    View root = inflater.inflate(R.layout.im_item_chat_search_all_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemChatSearchAllFileBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Alias of the root; clConversationSearchAllFile and rootView refer to the same
      // ConstraintLayout.
      ConstraintLayout clConversationSearchAllFile = (ConstraintLayout) rootView;

      id = R.id.include_msg_list_content;
      // Looked up as a plain View and wrapped in the include's binding on the next line, so the
      // field holds a binding rather than a view.
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out before iv_avatar is checked.
      ImIncludeChatSearchAllFileContentBinding binding_includeMsgListContent = ImIncludeChatSearchAllFileContentBinding.bind(includeMsgListContent);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ImItemChatSearchAllFileBinding((ConstraintLayout) rootView,
          clConversationSearchAllFile, binding_includeMsgListContent, ivAvatar);
    }
    // Only IDs looked up in this method reach here; lookups inside the nested bind do not set this
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
