/*
 * Binds a notice layout with a ConstraintLayout root holding an icon, a close image and a text
 * view. inflate builds the view tree and passes it to bind. bind looks up the three children by id
 * and returns a binding whose final fields point into that tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemLiveNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLiveNotice;

  /**
   * Declared as the framework ImageView, so the cast also accepts subclasses such as
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView ivRemindClose;

  @NonNull
  public final TextView tvLiveNotice;

  private MessageItemLiveNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLiveNotice, @NonNull ImageView ivRemindClose,
      @NonNull TextView tvLiveNotice) {
    this.rootView = rootView;
    this.ivLiveNotice = ivLiveNotice;
    this.ivRemindClose = ivRemindClose;
    this.tvLiveNotice = tvLiveNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemLiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params at inflation; attaching happens afterwards and only on
   * request, which then needs a non-null parent.
   */
  @NonNull
  public static MessageItemLiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_live_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemLiveNoticeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // A null lookup skips construction through the labeled break, and the current id is turned
    // into its resource name for the exception. For example, a missing tv_live_notice produces a
    // message ending with that entry's full resource name.
    missingId: {
      id = R.id.iv_live_notice;
      AppCompatImageView ivLiveNotice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNotice == null) {
        break missingId;
      }

      id = R.id.iv_remind_close;
      ImageView ivRemindClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemindClose == null) {
        break missingId;
      }

      id = R.id.tv_live_notice;
      TextView tvLiveNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNotice == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new MessageItemLiveNoticeBinding((ConstraintLayout) rootView, ivLiveNotice,
          ivRemindClose, tvLiveNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
