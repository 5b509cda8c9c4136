/*
 * Binds a small ConstraintLayout sub-layout holding two images.
 * MessageItemMsgListContentBinding.bind calls bind here on the view it finds under
 * iv_msg_list_disturb. The children are looked up by id and wrapped in a binding with final
 * fields, and the first id that is missing is reported in a NullPointerException.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemMsgListDisturbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMsgListDisturb;

  @NonNull
  public final AppCompatImageView ivMsgListUnread;

  private MessageItemMsgListDisturbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMsgListDisturb, @NonNull AppCompatImageView ivMsgListUnread) {
    this.rootView = rootView;
    this.ivMsgListDisturb = ivMsgListDisturb;
    this.ivMsgListUnread = ivMsgListUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemMsgListDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemMsgListDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_msg_list_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemMsgListDisturbBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // ViewBindings.findChildViewById searches below the given root, not the root itself. So
    // although this binding's root is found under the id iv_msg_list_disturb, the first lookup
    // here can only match a descendant with that id.
    missingId: {
      id = R.id.iv_msg_list_disturb;
      AppCompatImageView ivMsgListDisturb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgListDisturb == null) {
        break missingId;
      }

      id = R.id.iv_msg_list_unread;
      AppCompatImageView ivMsgListUnread = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgListUnread == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after both children are found.
      return new MessageItemMsgListDisturbBinding((ConstraintLayout) rootView, ivMsgListDisturb,
          ivMsgListUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
