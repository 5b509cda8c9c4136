/*
 * Binds a title section with a badge view, an image and a text view under a ConstraintLayout root.
 * DingActivityDingBinding reaches it through bind on its include_title view, and inflate can also
 * build it alone from its layout. bind fetches the three children in the order badge, image, text
 * and throws for the first one absent.
 */
package com.eldero.android.app.jim.ding.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.ding.R;
import com.eldero.android.app.jim.widgets.badgeview.BadgeView;

import androidx.viewbinding.ViewBinding;

public final class DingIncludeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView bvUnreadNum;

  @NonNull
  public final AppCompatImageView ivDingMsg;

  @NonNull
  public final MaterialTextView tvDingMsg;

  private DingIncludeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView bvUnreadNum, @NonNull AppCompatImageView ivDingMsg,
      @NonNull MaterialTextView tvDingMsg) {
    this.rootView = rootView;
    this.bvUnreadNum = bvUnreadNum;
    this.ivDingMsg = ivDingMsg;
    this.tvDingMsg = tvDingMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters. Attaching
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.ding_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingIncludeTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null test, so leaving the block early keeps the failing id.
    // For example, if iv_ding_msg is absent, the badge is found and the message names iv_ding_msg.
    missingId: {
      id = R.id.bv_unread_num;
      BadgeView bvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (bvUnreadNum == null) {
        break missingId;
      }

      id = R.id.iv_ding_msg;
      AppCompatImageView ivDingMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivDingMsg == null) {
        break missingId;
      }

      id = R.id.tv_ding_msg;
      MaterialTextView tvDingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDingMsg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DingIncludeTitleBinding((ConstraintLayout) rootView, bvUnreadNum, ivDingMsg,
          tvDingMsg);
    }
    // Runs only after a break; getResourceName converts the id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
