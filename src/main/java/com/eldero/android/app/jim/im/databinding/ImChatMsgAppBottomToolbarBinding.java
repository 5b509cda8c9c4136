/*
 * Binds the chat screen's bottom toolbar layout: a KeyboardXhsView, a RelativeLayout and a forward
 * text view. ImActivityChatMsgBinding calls bind on the included view with id
 * include_bottom_toolbar. It can also be inflated on its own through the inflate overloads, which
 * likewise end in bind. Lookups run in field order, and the first absent id raises
 * NullPointerException with its resource name.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.im.ui.widget.KeyboardXhsView;

import androidx.viewbinding.ViewBinding;

/**
 * 消息页面底部聊天工具拦
 */
public final class ImChatMsgAppBottomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom keyboard view from this app's widget package. The cast in bind requires that exact type
   * or a subclass.
   */
  @NonNull
  public final KeyboardXhsView kbxvChatMsg;

  @NonNull
  public final RelativeLayout llMoreFunction;

  @NonNull
  public final AppCompatTextView tvForward;

  private ImChatMsgAppBottomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardXhsView kbxvChatMsg, @NonNull RelativeLayout llMoreFunction,
      @NonNull AppCompatTextView tvForward) {
    this.rootView = rootView;
    this.kbxvChatMsg = kbxvChatMsg;
    this.llMoreFunction = llMoreFunction;
    this.tvForward = tvForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatMsgAppBottomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatMsgAppBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent. The root is attached only by the explicit addView that
    // follows, and only when asked.
    View root = inflater.inflate(R.layout.im_chat_msg_app_bottom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatMsgAppBottomToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.kbxv_chat_msg;
      KeyboardXhsView kbxvChatMsg = (KeyboardXhsView) ViewBindings.findChildViewById(rootView, id);
      if (kbxvChatMsg == null) {
        break missingId;
      }

      id = R.id.ll_more_function;
      // The more-functions area must be a RelativeLayout. Any other widget type with this id fails
      // the cast.
      RelativeLayout llMoreFunction = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoreFunction == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      AppCompatTextView tvForward = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. When this binding is nested, it is the view found
      // under include_bottom_toolbar in the chat screen.
      return new ImChatMsgAppBottomToolbarBinding((ConstraintLayout) rootView, kbxvChatMsg,
          llMoreFunction, tvForward);
    }
    // Here id still holds the last id tried, such as R.id.tv_forward, and it is turned into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
