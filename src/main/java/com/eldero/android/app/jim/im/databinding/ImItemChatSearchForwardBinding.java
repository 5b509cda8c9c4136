/*
 * Gives typed access to the views of the im_item_chat_search_forward layout. Both inflate
 * overloads end in bind, which casts the root to ConstraintLayout and finds the included forward
 * content and the avatar beneath it. It builds the binding, or throws a NullPointerException that
 * names the first id missing. clConversationSearchForward and getRoot refer to the same root
 * object.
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

public final class ImItemChatSearchForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConversationSearchForward;

  @NonNull
  public final ImIncludeChatSearchForwardContentBinding includeMsgListContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Private, so every instance comes from bind with all four references already checked.
   */
  private ImItemChatSearchForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConversationSearchForward,
      @NonNull ImIncludeChatSearchForwardContentBinding includeMsgListContent,
      @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.clConversationSearchForward = clConversationSearchForward;
    this.includeMsgListContent = includeMsgListContent;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemChatSearchForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemChatSearchForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater pick layout params for the root. Attaching is done
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.im_item_chat_search_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemChatSearchForwardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of the wrong type raises ClassCastException
      // rather than the missing-view error.
      ConstraintLayout clConversationSearchForward = (ConstraintLayout) rootView;

      id = R.id.include_msg_list_content;
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // The forward content's own views are reached through this nested binding.
      ImIncludeChatSearchForwardContentBinding bindinginclude_msg_list_content = ImIncludeChatSearchForwardContentBinding.bind(includeMsgListContent);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ImItemChatSearchForwardBinding((ConstraintLayout) rootView,
          clConversationSearchForward, bindinginclude_msg_list_content, ivAvatar);
    }
    // Because the include is looked up before the avatar, an item missing both reports
    // include_msg_list_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
