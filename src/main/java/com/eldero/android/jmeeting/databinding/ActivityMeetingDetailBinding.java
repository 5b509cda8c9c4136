/*
 * Binds the activity_meeting_detail layout, rooted in a LinearLayout, to seventeen typed view
 * fields: a toolbar and its icon and title, meeting text fields, a RecyclerView, and a
 * ConstraintLayout group with recording text fields. Calls flow from inflate, which builds the
 * tree, into bind, which can also take an existing tree. bind checks every id in turn and creates
 * the instance only if all seventeen are present, so each public field is non-null; the first
 * absent id ends the search with a NullPointerException that names it.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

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

import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingDetailBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field: bind needs this group and its recording text views to exist
   * in the tree even when they are hidden, because lookups by id ignore visibility.
   */
  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final ImageView ivMeetingState;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the caller
   * must supply them before it shows items.
   */
  @NonNull
  public final RecyclerView rvJoin;

  @NonNull
  public final RelativeLayout topToolbar;

  /**
   * The topbar ids also occur in other layouts of this package; lookups are confined to the tree
   * under rootView, so the shared names do not collide.
   */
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
   * Private constructor; bind is the only caller and passes views it has already confirmed are
   * non-null.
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

  /**
   * Convenience form with no parent and no attachment; the root then gets no layout parameters
   * from a container at inflation time.
   */
  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation with addView instead of by the inflater, so the value
    // handed to bind stays the layout root rather than the parent, while passing the parent still
    // lets the root get fitting layout parameters.
    View root = inflater.inflate(R.layout.activity_meeting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each break exits this block with id left at the view that was not found, and the success
    // path returns from inside it, so only failures reach the code after the block.
    missingId: {
      id = R.id.cl_recording;
      // findChildViewById returns null when nothing under rootView has the id, and its result is
      // cast to ConstraintLayout here, so a view of another class throws ClassCastException rather
      // than being reported as missing.
      ConstraintLayout clRecording = ViewBindings.findChildViewById(rootView, id);
      if (clRecording == null) {
        break missingId;
      }

      id = R.id.iv_meeting_state;
      ImageView ivMeetingState = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingState == null) {
        break missingId;
      }

      id = R.id.rv_join;
      RecyclerView rvJoin = ViewBindings.findChildViewById(rootView, id);
      if (rvJoin == null) {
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

      id = R.id.tv_join_num;
      TextView tvJoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNum == null) {
        break missingId;
      }

      id = R.id.tv_meeting_duration;
      TextView tvMeetingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDuration == null) {
        break missingId;
      }

      id = R.id.tv_meeting_end_time;
      TextView tvMeetingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingEndTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_name;
      TextView tvMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_sponsor_name;
      TextView tvMeetingSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSponsorName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_start_time;
      TextView tvMeetingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingStartTime == null) {
        break missingId;
      }

      id = R.id.tv_participant_title;
      TextView tvParticipantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantTitle == null) {
        break missingId;
      }

      id = R.id.tv_recording_duration;
      TextView tvRecordingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingDuration == null) {
        break missingId;
      }

      id = R.id.tv_recording_interval;
      TextView tvRecordingInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingInterval == null) {
        break missingId;
      }

      id = R.id.tv_recording_name;
      TextView tvRecordingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingName == null) {
        break missingId;
      }

      id = R.id.tv_recording_title;
      TextView tvRecordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTitle == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeeded; a root element that is not a LinearLayout
      // fails at this cast.
      return new ActivityMeetingDetailBinding((LinearLayout) rootView, clRecording, ivMeetingState,
          rvJoin, topToolbar, topbarLeftIv, topbarTitleTv, tvJoinNum, tvMeetingDuration,
          tvMeetingEndTime, tvMeetingName, tvMeetingSponsorName, tvMeetingStartTime,
          tvParticipantTitle, tvRecordingDuration, tvRecordingInterval, tvRecordingName,
          tvRecordingTitle);
    }
    // Example: if topbar_title_tv is present but tv_join_num is not, id equals R.id.tv_join_num,
    // getResourceName gives its readable name, and the ten lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
