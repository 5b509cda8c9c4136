/*
 * Binds the three icon buttons of the top menu layout to typed fields. inflate builds the tree and
 * calls bind, which looks up the icons in the order create-group, meeting, scan. bind stops at the
 * first missing one with an exception naming it. The root serves twice, as getRoot and as
 * llTopMenu, so it must be a LinearLayoutCompat.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

/**
 * 顶部栏 右侧菜单：扫一扫、视频会议、发起群聊；根布局即 llTopMenu
 */
public final class MessageItemAppTopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCreateGroup;

  @NonNull
  public final AppCompatImageView ivMeeting;

  @NonNull
  public final AppCompatImageView ivScan;

  /**
   * The same instance as rootView, not a separate child; changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayoutCompat llTopMenu;

  private MessageItemAppTopMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCreateGroup, @NonNull AppCompatImageView ivMeeting,
      @NonNull AppCompatImageView ivScan, @NonNull LinearLayoutCompat llTopMenu) {
    this.rootView = rootView;
    this.ivCreateGroup = ivCreateGroup;
    this.ivMeeting = ivMeeting;
    this.ivScan = ivScan;
    this.llTopMenu = llTopMenu;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemAppTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemAppTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_app_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemAppTopMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. If ivCreateGroup and ivMeeting are found but ivScan
    // is not, the exception names iv_scan.
    int id;
    missingId: {
      id = R.id.iv_create_group;
      AppCompatImageView ivCreateGroup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCreateGroup == null) {
        break missingId;
      }

      id = R.id.iv_meeting;
      AppCompatImageView ivMeeting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMeeting == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // The root itself is the menu container.
      LinearLayoutCompat llTopMenu = (LinearLayoutCompat) rootView;

      // rootView is cast again here. The same cast for llTopMenu already succeeded, so the two
      // fields always refer to one object.
      return new MessageItemAppTopMenuBinding((LinearLayoutCompat) rootView, ivCreateGroup,
          ivMeeting, ivScan, llTopMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
