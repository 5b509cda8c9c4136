/*
 * Binds the im_item_chat_function layout, a LinearLayout root with a JmRoundImageView icon and a
 * name MaterialTextView, to typed fields. The inflate overloads build the view tree and pass its
 * root to bind. bind finds iv_icon and then tv_name, and throws naming the first one it cannot
 * find.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.imageview.JmRoundImageView;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatFunctionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final JmRoundImageView ivIcon;

  public final MaterialTextView tvName;

  private ImItemChatFunctionBinding(LinearLayout rootView,
      JmRoundImageView ivIcon, MaterialTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImItemChatFunctionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemChatFunctionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached manually, so bind always gets the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.im_item_chat_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemChatFunctionBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // The lookup covers rootView's descendants; the cast assumes the XML declares
      // JmRoundImageView for this ID.
      JmRoundImageView ivIcon = (JmRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ImItemChatFunctionBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    // If both children were missing, the message names iv_icon, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
