/*
 * Binds the chat screen's live-notice strip, made of two image views and a text view, to typed
 * fields. ImActivityChatMsgBinding builds it from the view found under include_live. Standalone
 * use goes through inflate, which then calls bind. bind checks the arrow, then the notice icon,
 * then the text in that order, and throws for the first one missing.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

/**
 * 消息页面直播提示
 */
public final class ImChatMsgAppLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLiveArrow;

  @NonNull
  public final AppCompatImageView ivLiveNotice;

  /**
   * Typed as TextView, so any TextView subclass in the layout, AppCompatTextView included, passes
   * the cast.
   */
  @NonNull
  public final TextView tvLiveNotice;

  private ImChatMsgAppLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLiveArrow, @NonNull AppCompatImageView ivLiveNotice,
      @NonNull TextView tvLiveNotice) {
    this.rootView = rootView;
    this.ivLiveArrow = ivLiveArrow;
    this.ivLiveNotice = ivLiveNotice;
    this.tvLiveNotice = tvLiveNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatMsgAppLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatMsgAppLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching. Attaching happens below only when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.im_chat_msg_app_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatMsgAppLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_live_arrow;
      // The first lookup. If it fails, the message names iv_live_arrow and the other two ids are
      // not looked up.
      AppCompatImageView ivLiveArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_live_notice;
      AppCompatImageView ivLiveNotice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNotice == null) {
        break missingId;
      }

      id = R.id.tv_live_notice;
      TextView tvLiveNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNotice == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout. A different root type throws ClassCastException
      // after all three lookups have passed.
      return new ImChatMsgAppLiveBinding((ConstraintLayout) rootView, ivLiveArrow, ivLiveNotice,
          tvLiveNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
