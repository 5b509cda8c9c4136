/*
 * Wraps the item_list_setting_chat_content layout, a ConstraintLayout root with an ImageView and a
 * TextView. Both inflate overloads end in bind, which finds iv_setting and then tv_setting and
 * throws on the first one missing, so every field of a returned instance is set. clSetting is not
 * a separate child: it is the root itself, the same object getRoot returns.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListSettingChatContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvSetting;

  private ItemListSettingChatContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSetting, @NonNull ImageView ivSetting,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.clSetting = clSetting;
    this.ivSetting = ivSetting;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSettingChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSettingChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens in the next step and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_list_setting_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSettingChatContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ItemListSettingChatContentBinding((ConstraintLayout) rootView, view, ivSetting,
          tvSetting);
    }
    // If iv_setting is missing, the second lookup never runs and the message names iv_setting
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
