/*
 * Wraps the view tree of group_item_chat_setting_avatar and gives typed access to its root and two
 * image views. Both inflate overloads create the tree and pass its root to bind. bind requires
 * both images by id and throws naming the first missing one, so every field of a returned holder
 * refers to a found view.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupItemChatSettingAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly under the layout root's id.
   */
  @NonNull
  public final ConstraintLayout clItemConversationSettingAvatar;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivEditAvatar;

  private GroupItemChatSettingAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemConversationSettingAvatar,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivEditAvatar) {
    this.rootView = rootView;
    this.clItemConversationSettingAvatar = clItemConversationSettingAvatar;
    this.ivAvatar = ivAvatar;
    this.ivEditAvatar = ivEditAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemChatSettingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemChatSettingAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned view as the layout
    // root. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.group_item_chat_setting_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemChatSettingAvatarBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      // Casting up front means a root that is not a ConstraintLayout fails with ClassCastException
      // before either image is looked up.
      ConstraintLayout clItemConversationSettingAvatar = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // ivEditAvatar is required as well, so a layout variant without iv_edit_avatar cannot be
      // bound at all. Binding stops here with its name in the exception.
      id = R.id.iv_edit_avatar;
      AppCompatImageView ivEditAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      return new GroupItemChatSettingAvatarBinding((ConstraintLayout) rootView,
          clItemConversationSettingAvatar, ivAvatar, ivEditAvatar);
    }
    // The id name is resolved from resources so the exception names the absent view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
