/*
 * Binds the chat-record confirm layout, whose root ConstraintLayout is itself exposed as
 * clConfirm, together with a divider, a LinearLayout, a nested ConstraintLayout, a RelativeLayout
 * and two text views. inflate builds the view tree and hands its root to bind. bind checks the six
 * child ids in field order and either returns a fully populated binding or throws for the first id
 * it cannot find. All fields are final and set only in the private constructor, so a binding never
 * holds a null view.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordAtBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clConfirm;

  public final View confirmDivier;

  public final LinearLayout llConfirm;

  public final ConstraintLayout rlConfirm;

  public final RelativeLayout rlConfirmReceive;

  public final JmRoundTextView tvConfirmList;

  public final TextView tvConfirmReply;

  private ImIncludeChatRecordAtBinding(ConstraintLayout rootView, ConstraintLayout clConfirm,
      View confirmDivier, LinearLayout llConfirm, ConstraintLayout rlConfirm,
      RelativeLayout rlConfirmReceive, JmRoundTextView tvConfirmList, TextView tvConfirmReply) {
    this.rootView = rootView;
    this.clConfirm = clConfirm;
    this.confirmDivier = confirmDivier;
    this.llConfirm = llConfirm;
    this.rlConfirm = rlConfirm;
    this.rlConfirmReceive = rlConfirmReceive;
    this.tvConfirmList = tvConfirmList;
    this.tvConfirmReply = tvConfirmReply;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordAtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordAtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, which bind needs.
    // When attachToParent is set, the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.im_include_chat_record_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordAtBinding bind(View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // clConfirm is the root cast, not a looked-up child, so clConfirm and getRoot() are the same
      // object. A root of any other type fails here with ClassCastException before any id is
      // checked.
      ConstraintLayout clConfirm = (ConstraintLayout) rootView;

      id = R.id.confirm_divier;
      // The divider is kept as a plain View, so its concrete widget type does not matter; the
      // other lookups cast and fail on a type mismatch.
      View confirmDivier = ViewBindings.findChildViewById(rootView, id);
      if (confirmDivier == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      ConstraintLayout rlConfirm = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rl_confirm_receive;
      RelativeLayout rlConfirmReceive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlConfirmReceive == null) {
        break missingId;
      }

      id = R.id.tv_confirm_list;
      JmRoundTextView tvConfirmList = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmList == null) {
        break missingId;
      }

      id = R.id.tv_confirm_reply;
      TextView tvConfirmReply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmReply == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and it is the same object already
      // held in clConfirm.
      return new ImIncludeChatRecordAtBinding((ConstraintLayout) rootView, clConfirm, confirmDivier,
          llConfirm, rlConfirm, rlConfirmReceive, tvConfirmList, tvConfirmReply);
    }
    // Because id is reassigned before each lookup, it identifies the view that broke the chain. If
    // ll_confirm is missing, the message names ll_confirm, even when later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
