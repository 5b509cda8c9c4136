/*
 * Binds a meeting notice layout whose ConstraintLayout root holds a close image and a text view.
 * inflate creates the tree from the layout resource and calls bind. bind looks up both children by
 * id, throws with the resource name of the first one missing, and otherwise wraps them in a
 * binding with final fields.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemMeetingNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemindClose;

  @NonNull
  public final TextView tvMeetingNotice;

  private MessageItemMeetingNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRemindClose, @NonNull TextView tvMeetingNotice) {
    this.rootView = rootView;
    this.ivRemindClose = ivRemindClose;
    this.tvMeetingNotice = tvMeetingNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemMeetingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemMeetingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_meeting_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemMeetingNoticeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The lookup order is iv_remind_close, then tv_meeting_notice. If both are missing, only
    // iv_remind_close is named, because the block exits at the first failure.
    missingId: {
      id = R.id.iv_remind_close;
      ImageView ivRemindClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemindClose == null) {
        break missingId;
      }

      id = R.id.tv_meeting_notice;
      TextView tvMeetingNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNotice == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is of
      // another type.
      return new MessageItemMeetingNoticeBinding((ConstraintLayout) rootView, ivRemindClose,
          tvMeetingNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
