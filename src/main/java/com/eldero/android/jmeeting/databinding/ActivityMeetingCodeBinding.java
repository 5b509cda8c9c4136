/*
 * Gives typed, ready-made references to the views of the activity_meeting_code layout so callers
 * skip repeated id lookups. Either inflate method builds the tree from the layout and hands its
 * root to bind, or a caller with an existing tree calls bind directly. bind resolves seventeen
 * child views by id in a fixed order and calls the private constructor only after all are found,
 * so no public field of an instance is null. The first missing view ends the search, and bind
 * throws a NullPointerException naming that id.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeButton;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding
   * interface's plain View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FShapeButton btnDownload;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final FrameLayout downloadView;

  @NonNull
  public final ImageView ivMeetingCode;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView topbarTitleTv;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMeetingCreator;

  @NonNull
  public final TextView tvMeetingTitle;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final FShapeTextView tvTimeDuration;

  /**
   * Private, so every instance comes from bind, directly or through inflate, and therefore only
   * after all seventeen lookups succeeded.
   */
  private ActivityMeetingCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FShapeButton btnDownload, @NonNull View dottedLine,
      @NonNull FrameLayout downloadView, @NonNull ImageView ivMeetingCode, @NonNull View lineLeft,
      @NonNull View lineRight, @NonNull LinearLayout llEndTime, @NonNull LinearLayout llStartTime,
      @NonNull ImageView topbarLeftIv, @NonNull TextView topbarTitleTv, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndTime, @NonNull TextView tvMeetingCreator,
      @NonNull TextView tvMeetingTitle, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime, @NonNull FShapeTextView tvTimeDuration) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.dottedLine = dottedLine;
    this.downloadView = downloadView;
    this.ivMeetingCode = ivMeetingCode;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarTitleTv = topbarTitleTv;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvMeetingCreator = tvMeetingCreator;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvTimeDuration = tvTimeDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout parameters from, so the root's
   * layout_width and layout_height are not applied until some container adds it.
   */
  @NonNull
  public static ActivityMeetingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attach set it would return the parent
    // instead of the layout root that bind needs; the parent is still passed so the root gets
    // layout parameters suited to it, and attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_meeting_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingCodeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block works as a forward jump: a failed lookup breaks out with id still set to
    // that view's id, while full success returns from inside, so the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.btn_download;
      // findChildViewById returns null when no view under rootView has the id; the generic result
      // is cast to the declared local type, so a view of an unrelated class raises
      // ClassCastException here instead of the missing-view error.
      FShapeButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.download_view;
      FrameLayout downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.iv_meeting_code;
      ImageView ivMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingCode == null) {
        break missingId;
      }

      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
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

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_creator;
      TextView tvMeetingCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCreator == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      TextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time_duration;
      FShapeTextView tvTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDuration == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root class
      // passes every lookup and then fails here.
      return new ActivityMeetingCodeBinding((LinearLayout) rootView, btnDownload, dottedLine,
          downloadView, ivMeetingCode, lineLeft, lineRight, llEndTime, llStartTime, topbarLeftIv,
          topbarTitleTv, tvEndDate, tvEndTime, tvMeetingCreator, tvMeetingTitle, tvStartDate,
          tvStartTime, tvTimeDuration);
    }
    // Example: if btn_download is found but dotted_line is not, id equals R.id.dotted_line and
    // getResourceName yields a name of the form package:id/dotted_line for the message; later
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
