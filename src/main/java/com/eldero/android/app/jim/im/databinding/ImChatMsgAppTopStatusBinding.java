/*
 * Binds the chat screen's top status area to typed fields: a special-attention icon, an info text
 * and a title text. ImChatMsgAppTopToolbarBinding calls bind with the view under
 * include_top_chat_info, so a missing view here fails the top toolbar bind as well. The inflate
 * paths build the layout and always finish in bind.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

/**
 * 消息页面顶部的状态拦
 */
public final class ImChatMsgAppTopStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSpecialAttention;

  /**
   * Both text fields are cast to AppCompatTextView, so a plain TextView with this id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ImChatMsgAppTopStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSpecialAttention, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivSpecialAttention = ivSpecialAttention;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatMsgAppTopStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatMsgAppTopStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the attachToParent flag alone decides the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.im_chat_msg_app_top_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatMsgAppTopStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_special_attention;
      // The icon is looked up first, so its absence is reported before either text view is tried.
      AppCompatImageView ivSpecialAttention = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialAttention == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three found views are passed in field order. The root cast needs a ConstraintLayout.
      return new ImChatMsgAppTopStatusBinding((ConstraintLayout) rootView, ivSpecialAttention,
          tvInfo, tvTitle);
    }
    // The resource name, for example one ending in id/tv_title, identifies which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
