package com.eldero.android.jmeeting.databinding;

import views.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.R;

import binding.LayoutBinding;

/**
 * Binding for activity_meeting_detail, rooted at a LinearLayout, with seventeen required child
 * views resolved by bind.
 */
public final class ActivityMeetingDetailBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final ImageView ivMeetingState;

  @NonNull
  public final RecyclerView rvJoin;

  @NonNull
  public final RelativeLayout topToolbar;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView topbarTitleTv;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvMeetingDuration;

  @NonNull
  public final TextView tvMeetingEndTime;

  @NonNull
  public final TextView tvMeetingName;

  @NonNull
  public final TextView tvMeetingSponsorName;

  @NonNull
  public final TextView tvMeetingStartTime;

  @NonNull
  public final TextView tvParticipantTitle;

  @NonNull
  public final TextView tvRecordingDuration;

  @NonNull
  public final TextView tvRecordingInterval;

  @NonNull
  public final TextView tvRecordingName;

  @NonNull
  public final TextView tvRecordingTitle;

  /**
   * Private constructor: instances exist only after bind has found every view, so callers can use
   * each field without null checks.
   */
  private ActivityMeetingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRecording, @NonNull ImageView ivMeetingState,
      @NonNull RecyclerView rvJoin, @NonNull RelativeLayout topToolbar,
      @NonNull ImageView topbarLeftIv, @NonNull TextView topbarTitleTv,
      @NonNull TextView tvJoinNum, @NonNull TextView tvMeetingDuration,
      @NonNull TextView tvMeetingEndTime, @NonNull TextView tvMeetingName,
      @NonNull TextView tvMeetingSponsorName, @NonNull TextView tvMeetingStartTime,
      @NonNull TextView tvParticipantTitle, @NonNull TextView tvRecordingDuration,
      @NonNull TextView tvRecordingInterval, @NonNull TextView tvRecordingName,
      @NonNull TextView tvRecordingTitle) {
    this.rootView = rootView;
    this.clRecording = clRecording;
    this.ivMeetingState = ivMeetingState;
    this.rvJoin = rvJoin;
    this.topToolbar = topToolbar;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarTitleTv = topbarTitleTv;
    this.tvJoinNum = tvJoinNum;
    this.tvMeetingDuration = tvMeetingDuration;
    this.tvMeetingEndTime = tvMeetingEndTime;
    this.tvMeetingName = tvMeetingName;
    this.tvMeetingSponsorName = tvMeetingSponsorName;
    this.tvMeetingStartTime = tvMeetingStartTime;
    this.tvParticipantTitle = tvParticipantTitle;
    this.tvRecordingDuration = tvRecordingDuration;
    this.tvRecordingInterval = tvRecordingInterval;
    this.tvRecordingName = tvRecordingName;
    this.tvRecordingTitle = tvRecordingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and then added by hand, which keeps the returned binding
   * rooted at the inflated view; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meeting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the LinearLayout root of this layout; a different root type passes all lookups and
   * then fails on the cast.
   */
  @NonNull
  public static ActivityMeetingDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup jumps out of this block carrying that view's id, so the code below runs
    // only when something is missing.
    missingId: {
      id = R.ViewIds.cl_recording;
      ConstraintLayout clRecording = ViewLookup.findChild(id, rootView);
      if (clRecording == null) {
        break missingId;
      }

      id = R.ViewIds.iv_meeting_state;
      ImageView ivMeetingState = ViewLookup.findChild(id, rootView);
      if (ivMeetingState == null) {
        break missingId;
      }

      id = R.ViewIds.rv_join;
      RecyclerView rvJoin = ViewLookup.findChild(id, rootView);
      if (rvJoin == null) {
        break missingId;
      }

      id = R.ViewIds.top_toolbar;
      RelativeLayout topToolbar = ViewLookup.findChild(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      // The topbar ids are shared with other layouts, so finding them here does not prove rootView
      // is this layout; only the full set of lookups and the cast do.
      id = R.ViewIds.topbar_left_iv;
      ImageView topbarLeftIv = ViewLookup.findChild(id, rootView);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.ViewIds.topbar_title_tv;
      TextView topbarTitleTv = ViewLookup.findChild(id, rootView);
      if (topbarTitleTv == null) {
        break missingId;
      }

      id = R.ViewIds.tv_join_num;
      TextView tvJoinNum = ViewLookup.findChild(id, rootView);
      if (tvJoinNum == null) {
        break missingId;
      }

      id = R.ViewIds.tv_meeting_duration;
      TextView tvMeetingDuration = ViewLookup.findChild(id, rootView);
      if (tvMeetingDuration == null) {
        break missingId;
      }

      id = R.ViewIds.tv_meeting_end_time;
      TextView tvMeetingEndTime = ViewLookup.findChild(id, rootView);
      if (tvMeetingEndTime == null) {
        break missingId;
      }

      id = R.ViewIds.tv_meeting_name;
      TextView tvMeetingName = ViewLookup.findChild(id, rootView);
      if (tvMeetingName == null) {
        break missingId;
      }

      id = R.ViewIds.tv_meeting_sponsor_name;
      TextView tvMeetingSponsorName = ViewLookup.findChild(id, rootView);
      if (tvMeetingSponsorName == null) {
        break missingId;
      }

      id = R.ViewIds.tv_meeting_start_time;
      TextView tvMeetingStartTime = ViewLookup.findChild(id, rootView);
      if (tvMeetingStartTime == null) {
        break missingId;
      }

      id = R.ViewIds.tv_participant_title;
      TextView tvParticipantTitle = ViewLookup.findChild(id, rootView);
      if (tvParticipantTitle == null) {
        break missingId;
      }

      // The recording views inside the recording section are required too, so that section must
      // stay in the layout even when hidden.
      id = R.ViewIds.tv_recording_duration;
      TextView tvRecordingDuration = ViewLookup.findChild(id, rootView);
      if (tvRecordingDuration == null) {
        break missingId;
      }

      id = R.ViewIds.tv_recording_interval;
      TextView tvRecordingInterval = ViewLookup.findChild(id, rootView);
      if (tvRecordingInterval == null) {
        break missingId;
      }

      id = R.ViewIds.tv_recording_name;
      TextView tvRecordingName = ViewLookup.findChild(id, rootView);
      if (tvRecordingName == null) {
        break missingId;
      }

      id = R.ViewIds.tv_recording_title;
      TextView tvRecordingTitle = ViewLookup.findChild(id, rootView);
      if (tvRecordingTitle == null) {
        break missingId;
      }

      return new ActivityMeetingDetailBinding((LinearLayout) rootView, clRecording, ivMeetingState,
          rvJoin, topToolbar, topbarLeftIv, topbarTitleTv, tvJoinNum, tvMeetingDuration,
          tvMeetingEndTime, tvMeetingName, tvMeetingSponsorName, tvMeetingStartTime,
          tvParticipantTitle, tvRecordingDuration, tvRecordingInterval, tvRecordingName,
          tvRecordingTitle);
    }
    // Turns the id into its resource name for the message; only the first missing view in lookup
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
