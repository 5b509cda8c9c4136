/*
 * Gives typed access to the views of the im_item_chat_search_link layout: an included link
 * section, an avatar, a time text and a name text. Both inflate overloads end in bind, which casts
 * the root to ConstraintLayout and checks the four children in that order. It throws a
 * NullPointerException naming the first child missing. clConversationSearchLink and getRoot both
 * return the root itself.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatSearchLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConversationSearchLink;

  /**
   * Nested binding for the included link layout; views inside it are reached through this field,
   * not directly on this class.
   */
  @NonNull
  public final ImIncludeChatSearchLinkBinding includeLink;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvMsgListTime;

  @NonNull
  public final AppCompatTextView tvName;

  private ImItemChatSearchLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConversationSearchLink,
      @NonNull ImIncludeChatSearchLinkBinding includeLink, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvMsgListTime, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clConversationSearchLink = clConversationSearchLink;
    this.includeLink = includeLink;
    this.ivAvatar = ivAvatar;
    this.tvMsgListTime = tvMsgListTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemChatSearchLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemChatSearchLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets fitting layout params. addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_item_chat_search_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemChatSearchLinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // This cast runs first, so a root of another type fails with ClassCastException before the
      // four lookups.
      ConstraintLayout clConversationSearchLink = (ConstraintLayout) rootView;

      id = R.id.include_link;
      View includeLink = ViewBindings.findChildViewById(rootView, id);
      if (includeLink == null) {
        break missingId;
      }
      // The include must exist before the avatar, time and name are even looked up, because a
      // missing include breaks out at once.
      ImIncludeChatSearchLinkBinding bindinginclude_link = ImIncludeChatSearchLinkBinding.bind(includeLink);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_time;
      AppCompatTextView tvMsgListTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ImItemChatSearchLinkBinding((ConstraintLayout) rootView, clConversationSearchLink,
          bindinginclude_link, ivAvatar, tvMsgListTime, tvName);
    }
    // Order decides the report. If tv_msg_list_time and tv_name are both missing, the block exits
    // at the time text, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
