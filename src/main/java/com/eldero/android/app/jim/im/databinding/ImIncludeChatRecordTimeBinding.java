/*
 * Binds the im_include_chat_record_time layout, a ConstraintLayout holding one rounded text view
 * for the send time. The inflate overloads inflate it detached, add it to parent on request and
 * call bind, which needs only that single child.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordTimeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final JmRoundTextView tvSendTime;

  private ImIncludeChatRecordTimeBinding(ConstraintLayout rootView,
      JmRoundTextView tvSendTime) {
    this.rootView = rootView;
    this.tvSendTime = tvSendTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  public static ImIncludeChatRecordTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_record_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordTimeBinding bind(View rootView) {
    // With just one required child there is no labeled block; the null check throws directly with
    // the resource name of tv_send_time.
    int id = R.id.tv_send_time;
    JmRoundTextView tvSendTime = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvSendTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ImIncludeChatRecordTimeBinding((ConstraintLayout) rootView, tvSendTime);
  }
}
