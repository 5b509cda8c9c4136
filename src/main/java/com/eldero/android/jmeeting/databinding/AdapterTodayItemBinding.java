/*
 * Provides typed access to the five children of the adapter_today_item layout: a divider, a state
 * image, an FShapeTextView and two text views. Callers either go through inflate, which ends by
 * calling bind, or bind an existing root themselves. bind checks the IDs in declaration order and
 * returns only a complete holder. A missing ID throws an exception carrying that ID's resource
 * name.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

public final class AdapterTodayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivMeetingState;

  /**
   * Resolved with a cast to FShapeTextView, so the view under tv_in_meeting must be that type or a
   * subclass.
   */
  @NonNull
  public final FShapeTextView tvInMeeting;

  @NonNull
  public final TextView tvMeetingName;

  @NonNull
  public final TextView tvMeetingNum;

  private AdapterTodayItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivMeetingState, @NonNull FShapeTextView tvInMeeting,
      @NonNull TextView tvMeetingName, @NonNull TextView tvMeetingNum) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMeetingState = ivMeetingState;
    this.tvInMeeting = tvInMeeting;
    this.tvMeetingName = tvMeetingName;
    this.tvMeetingNum = tvMeetingNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches; the caller decides where the returned root goes.
   */
  @NonNull
  public static AdapterTodayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTodayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the inflater the parent with attachToRoot false resolves the root's layout
    // parameters against that parent without adding the view. The separate addView then attaches
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_today_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTodayItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // Five lookups follow, in field order. Any null result leaves the block with id set to that
    // lookup's ID.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_meeting_state;
      ImageView ivMeetingState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingState == null) {
        break missingId;
      }

      id = R.id.tv_in_meeting;
      FShapeTextView tvInMeeting = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_name;
      TextView tvMeetingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_num;
      TextView tvMeetingNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNum == null) {
        break missingId;
      }

      // Only reached when all five children were found. The cast demands a ConstraintLayout root.
      return new AdapterTodayItemBinding((ConstraintLayout) rootView, divider, ivMeetingState,
          tvInMeeting, tvMeetingName, tvMeetingNum);
    }
    // For example, a layout lacking only tv_meeting_num passes the first four checks and then
    // produces a message ending in id/tv_meeting_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
