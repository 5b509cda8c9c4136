/*
 * Binds the activity_meeting_main layout, rooted in a ConstraintLayout, to seven typed views: a
 * FrameLayout, a split-line View, a toolbar with icon and title, and two text views. inflate
 * builds the tree and passes its root to bind, which can also be called on an existing tree. bind
 * constructs the binding only when every id resolves, otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.jmeeting.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingMainBinding implements ViewBinding {
  /**
   * Private, reachable through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final View splitLine;

  @NonNull
  public final RelativeLayout topToolbar;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView topbarTitleTv;

  @NonNull
  public final TextView tvMeetingCall;

  @NonNull
  public final TextView tvMeetingHistory;

  /**
   * Only bind calls this, after confirming all seven views exist.
   */
  private ActivityMeetingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull View splitLine, @NonNull RelativeLayout topToolbar,
      @NonNull ImageView topbarLeftIv, @NonNull TextView topbarTitleTv,
      @NonNull TextView tvMeetingCall, @NonNull TextView tvMeetingHistory) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.splitLine = splitLine;
    this.topToolbar = topToolbar;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarTitleTv = topbarTitleTv;
    this.tvMeetingCall = tvMeetingCall;
    this.tvMeetingHistory = tvMeetingHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so inflate returns the layout root rather than the parent; the
    // parent only shapes the root's layout parameters, and addView attaches afterwards when
    // requested.
    View root = inflater.inflate(R.layout.activity_meeting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break leaves this block with id set to the absent view; success returns from inside, so
    // the code after it runs only on failure.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.topbar_title_tv;
      TextView topbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_meeting_call;
      TextView tvMeetingCall = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCall == null) {
        break missingId;
      }

      id = R.id.tv_meeting_history;
      TextView tvMeetingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingHistory == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here.
      return new ActivityMeetingMainBinding((ConstraintLayout) rootView, flFragment, splitLine,
          topToolbar, topbarLeftIv, topbarTitleTv, tvMeetingCall, tvMeetingHistory);
    }
    // Example: if fl_fragment is missing, the very first break leaves id at R.id.fl_fragment and
    // none of the other six views is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
