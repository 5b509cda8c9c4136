/*
 * Binds the top menu of the chat screen, three image views, to typed fields.
 * ImChatMsgAppTopToolbarBinding calls bind on the view found under include_top_menu, so this menu
 * is two levels below the chat screen's binding. inflate creates the layout and passes it to bind.
 * bind resolves the ids in order and throws on the first gap.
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
public final class ImChatMsgAppTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the three fields must be an AppCompatImageView or a subclass, because bind casts to
   * that type.
   */
  @NonNull
  public final AppCompatImageView ivCallPhone;

  @NonNull
  public final AppCompatImageView ivMeeting;

  @NonNull
  public final AppCompatImageView ivMoreDot;

  private ImChatMsgAppTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCallPhone, @NonNull AppCompatImageView ivMeeting,
      @NonNull AppCompatImageView ivMoreDot) {
    this.rootView = rootView;
    this.ivCallPhone = ivCallPhone;
    this.ivMeeting = ivMeeting;
    this.ivMoreDot = ivMoreDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatMsgAppTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatMsgAppTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only shapes the layout params. attachToParent true then adds the view
    // with addView, which requires that parent.
    View root = inflater.inflate(R.layout.im_chat_msg_app_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatMsgAppTopMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_call_phone;
      // The lookups go call-phone, then meeting, then more-dot. A layout missing both of the last
      // two reports only iv_meeting.
      AppCompatImageView ivCallPhone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_meeting;
      AppCompatImageView ivMeeting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMeeting == null) {
        break missingId;
      }

      id = R.id.iv_more_dot;
      AppCompatImageView ivMoreDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDot == null) {
        break missingId;
      }

      // The constructor takes views that are already checked. The root is cast to
      // ConstraintLayout, the type getRoot returns.
      return new ImChatMsgAppTopMenuBinding((ConstraintLayout) rootView, ivCallPhone, ivMeeting,
          ivMoreDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
