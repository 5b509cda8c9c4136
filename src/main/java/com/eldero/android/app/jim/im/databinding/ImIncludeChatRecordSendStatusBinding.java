/*
 * Exposes the im_include_chat_record_send_status layout, a ConstraintLayout whose root doubles as
 * clSendStatus and contains cancel and error icons and a Lottie sending animation. inflate always
 * inflates without attaching, optionally adds the result to parent and then calls bind. bind finds
 * the three children in order and throws NullPointerException naming the first missing id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordSendStatusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind casts the root once for this field and once for
   * the constructor.
   */
  public final ConstraintLayout clSendStatus;

  public final AppCompatImageView ivSendCancel;

  public final AppCompatImageView ivSendError;

  /**
   * bind fails with ClassCastException if the view found under lav_sending is not a
   * LottieAnimationView.
   */
  public final LottieAnimationView lavSending;

  private ImIncludeChatRecordSendStatusBinding(ConstraintLayout rootView,
      ConstraintLayout clSendStatus, AppCompatImageView ivSendCancel,
      AppCompatImageView ivSendError, LottieAnimationView lavSending) {
    this.rootView = rootView;
    this.clSendStatus = clSendStatus;
    this.ivSendCancel = ivSendCancel;
    this.ivSendError = ivSendError;
    this.lavSending = lavSending;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordSendStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordSendStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_record_send_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordSendStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view exception.
      ConstraintLayout clSendStatus = (ConstraintLayout) rootView;

      id = R.id.iv_send_cancel;
      AppCompatImageView ivSendCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendCancel == null) {
        break missingId;
      }

      id = R.id.iv_send_error;
      AppCompatImageView ivSendError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendError == null) {
        break missingId;
      }

      id = R.id.lav_sending;
      LottieAnimationView lavSending = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavSending == null) {
        break missingId;
      }

      return new ImIncludeChatRecordSendStatusBinding((ConstraintLayout) rootView, clSendStatus,
          ivSendCancel, ivSendError, lavSending);
    }
    // Reached only through a break, so id here is the last id assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
