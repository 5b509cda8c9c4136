/*
 * Wraps the im_item_list_chat_msg_popup layout, whose root is a single MaterialTextView. bind does
 * no child lookups, so it has no missing-view error path, and the root and tvFunction refer to the
 * same object. inflate builds the view and passes it straight to bind.
 */
package com.eldero.android.app.jim.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemListChatMsgPopupBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * tvFunction is the root itself, so changing its text or visibility changes the whole item.
   */
  @NonNull
  public final MaterialTextView tvFunction;

  private ImItemListChatMsgPopupBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvFunction) {
    this.rootView = rootView;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemListChatMsgPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemListChatMsgPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_list_chat_msg_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemListChatMsgPopupBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this check keeps both fields from holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MaterialTextView.
    MaterialTextView tvFunction = (MaterialTextView) rootView;

    return new ImItemListChatMsgPopupBinding((MaterialTextView) rootView, tvFunction);
  }
}
