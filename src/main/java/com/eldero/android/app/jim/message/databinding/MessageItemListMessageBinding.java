/*
 * Wraps one inflated message list row whose root is a SwipeLayout, giving typed access to its row
 * container and two included sub-layouts. The inflate overloads build the view tree from the
 * layout resource and pass it to bind. bind finds each required child by id and builds the avatar
 * and content bindings by calling their own bind methods on the included views. Every field is
 * final and points into the single tree passed to bind.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eldero.android.app.jim.message.R;
import com.eldero.android.platform.swipelayout.SwipeLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageItemListMessageBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayoutCompat clMsgListItem;

  @NonNull
  public final MessageItemMsgListAvatarBinding includeMsgListAvatar;

  @NonNull
  public final MessageItemMsgListContentBinding includeMsgListContent;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final SwipeLayout slMsgListItem;

  private MessageItemListMessageBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayoutCompat clMsgListItem,
      @NonNull MessageItemMsgListAvatarBinding includeMsgListAvatar,
      @NonNull MessageItemMsgListContentBinding includeMsgListContent,
      @NonNull SwipeLayout slMsgListItem) {
    this.rootView = rootView;
    this.clMsgListItem = clMsgListItem;
    this.includeMsgListAvatar = includeMsgListAvatar;
    this.includeMsgListContent = includeMsgListContent;
    this.slMsgListItem = slMsgListItem;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only supplies layout
   * params; the view is then added by hand if asked. Passing true with a null parent makes addView
   * throw.
   */
  @NonNull
  public static MessageItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_list_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemListMessageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each step sets id before its null check, so a break leaves the first missing id for the
    // message below. For example, if cl_msg_list_item is found but include_msg_list_avatar is not,
    // the exception names include_msg_list_avatar.
    missingId: {
      id = R.id.cl_msg_list_item;
      LinearLayoutCompat clMsgListItem = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clMsgListItem == null) {
        break missingId;
      }

      id = R.id.include_msg_list_avatar;
      View includeMsgListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListAvatar == null) {
        break missingId;
      }
      // The nested bind searches inside the included view and throws with its own inner id if a
      // child there is absent.
      MessageItemMsgListAvatarBinding binding_includeMsgListAvatar = MessageItemMsgListAvatarBinding.bind(includeMsgListAvatar);

      id = R.id.include_msg_list_content;
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      MessageItemMsgListContentBinding binding_includeMsgListContent = MessageItemMsgListContentBinding.bind(includeMsgListContent);

      // If the root is not a SwipeLayout, this cast fails with ClassCastException rather than the
      // missing-view message.
      SwipeLayout slMsgListItem = (SwipeLayout) rootView;

      return new MessageItemListMessageBinding((SwipeLayout) rootView, clMsgListItem,
          binding_includeMsgListAvatar, binding_includeMsgListContent, slMsgListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
