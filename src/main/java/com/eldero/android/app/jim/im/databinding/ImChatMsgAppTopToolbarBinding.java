/*
 * Binds the chat screen's top toolbar, which has its own child views and two included sections,
 * the status area and the menu. ImActivityChatMsgBinding calls bind on the include_top_toolbar
 * view. Here bind, in turn, calls ImChatMsgAppTopStatusBinding.bind and
 * ImChatMsgAppTopMenuBinding.bind as it finds each include, so one call checks three layouts. The
 * first missing id at any depth stops the binding with a NullPointerException.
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

/**
 * 消息页面顶部工具拦
 */
public final class ImChatMsgAppTopToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field because getRoot is the only other way
   * to reach it.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final ImChatMsgAppTopStatusBinding includeTopChatInfo;

  @NonNull
  public final ImChatMsgAppTopMenuBinding includeTopMenu;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View vLine;

  private ImChatMsgAppTopToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopToolbar,
      @NonNull ImChatMsgAppTopStatusBinding includeTopChatInfo,
      @NonNull ImChatMsgAppTopMenuBinding includeTopMenu, @NonNull AppCompatImageView ivBack,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.includeTopChatInfo = includeTopChatInfo;
    this.includeTopMenu = includeTopMenu;
    this.ivBack = ivBack;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatMsgAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatMsgAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, the inflater does not attach the root. addView does that below when
    // requested, and a null parent would fail there.
    View root = inflater.inflate(R.layout.im_chat_msg_app_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatMsgAppTopToolbarBinding bind(@NonNull View rootView) {
    // The root view itself is the top toolbar container.
    ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_top_chat_info;
      View includeTopChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeTopChatInfo == null) {
        break missingId;
      }
      // The status include is bound before the menu include is even looked up. If tv_title is
      // missing there, the error names tv_title, not include_top_menu.
      ImChatMsgAppTopStatusBinding binding_includeTopChatInfo = ImChatMsgAppTopStatusBinding.bind(includeTopChatInfo);

      id = R.id.include_top_menu;
      View includeTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeTopMenu == null) {
        break missingId;
      }
      ImChatMsgAppTopMenuBinding binding_includeTopMenu = ImChatMsgAppTopMenuBinding.bind(includeTopMenu);

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Kept as a plain View, so any widget type can carry v_line.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as clTopToolbar, so both fields refer to one
      // view.
      return new ImChatMsgAppTopToolbarBinding((ConstraintLayout) rootView, clTopToolbar,
          binding_includeTopChatInfo, binding_includeTopMenu, ivBack, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
