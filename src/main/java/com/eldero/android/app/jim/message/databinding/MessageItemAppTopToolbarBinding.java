/*
 * Composes the top toolbar from three included sections, avatar, status and menu, each exposed as
 * its own binding rather than a raw view. bind takes the root as the toolbar container, then for
 * each include finds its root by id and passes it to that section's bind. One call therefore
 * checks the whole header tree. A missing include stops with an exception naming its id, while a
 * missing view inside an include throws from that section's bind.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

/**
 * 顶部栏 头像 + 状态（机构/连接状态） + 右侧菜单；根布局即 clTopToolbar
 */
public final class MessageItemAppTopToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView; both name the toolbar's ConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final MessageItemAppTopAvatarBinding includeTopAvatar;

  @NonNull
  public final MessageItemAppTopMenuBinding includeTopMenu;

  @NonNull
  public final MessageItemAppTopStatusBinding includeTopStatus;

  private MessageItemAppTopToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopToolbar,
      @NonNull MessageItemAppTopAvatarBinding includeTopAvatar,
      @NonNull MessageItemAppTopMenuBinding includeTopMenu,
      @NonNull MessageItemAppTopStatusBinding includeTopStatus) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.includeTopAvatar = includeTopAvatar;
    this.includeTopMenu = includeTopMenu;
    this.includeTopStatus = includeTopStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_app_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemAppTopToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the toolbar container.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      id = R.id.include_top_avatar;
      View includeTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopAvatar == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found, so a failure inside the avatar layout
      // surfaces before the menu and status includes are even searched.
      MessageItemAppTopAvatarBinding binding_includeTopAvatar = MessageItemAppTopAvatarBinding.bind(includeTopAvatar);

      id = R.id.include_top_menu;
      View includeTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeTopMenu == null) {
        break missingId;
      }
      MessageItemAppTopMenuBinding binding_includeTopMenu = MessageItemAppTopMenuBinding.bind(includeTopMenu);

      id = R.id.include_top_status;
      View includeTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeTopStatus == null) {
        break missingId;
      }
      MessageItemAppTopStatusBinding binding_includeTopStatus = MessageItemAppTopStatusBinding.bind(includeTopStatus);

      return new MessageItemAppTopToolbarBinding((ConstraintLayout) rootView, clTopToolbar,
          binding_includeTopAvatar, binding_includeTopMenu, binding_includeTopStatus);
    }
    // Only the three include ids can reach this; ids inside the includes are reported by the
    // nested binds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
