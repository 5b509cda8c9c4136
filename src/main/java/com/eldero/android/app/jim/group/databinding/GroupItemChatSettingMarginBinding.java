/*
 * Wraps group_item_chat_setting_margin, exposing only its root view. The inflate overloads build
 * the tree and call bind. bind performs no child lookups and wraps whatever view it is given.
 */
package com.eldero.android.app.jim.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupItemChatSettingMarginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind passes the same root for this field and rootView, so both always refer to one view.
   */
  @NonNull
  public final View clItemConversationSettingMargin;

  private GroupItemChatSettingMarginBinding(@NonNull View rootView,
      @NonNull View clItemConversationSettingMargin) {
    this.rootView = rootView;
    this.clItemConversationSettingMargin = clItemConversationSettingMargin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemChatSettingMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemChatSettingMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when attachToParent is true. parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.group_item_chat_setting_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemChatSettingMarginBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only failure path. A null root
    // produces NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is never cast, so a view of any type is accepted.
    return new GroupItemChatSettingMarginBinding(rootView, rootView);
  }
}
