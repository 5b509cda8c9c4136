/*
 * Wraps group_item_chat_setting_button, whose root is a LinearLayoutCompat holding a single title
 * text. The inflate overloads inflate the layout and call bind. bind casts the root and requires
 * tv_title, throwing when it is absent.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupItemChatSettingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayoutCompat llItemConversationSettingButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  private GroupItemChatSettingButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llItemConversationSettingButton,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llItemConversationSettingButton = llItemConversationSettingButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemChatSettingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemChatSettingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the inflated root as the value handed to
    // bind. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_item_chat_setting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemChatSettingButtonBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      // Unlike the ConstraintLayout-rooted holders, this binding expects a LinearLayoutCompat
      // root. Any other root type throws ClassCastException here.
      LinearLayoutCompat llItemConversationSettingButton = (LinearLayoutCompat) rootView;

      // tv_title is the only child lookup, so the exception below can only ever name that id.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GroupItemChatSettingButtonBinding((LinearLayoutCompat) rootView,
          llItemConversationSettingButton, tvTitle);
    }
    // Reached only when the tv_title lookup returned null. The message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
