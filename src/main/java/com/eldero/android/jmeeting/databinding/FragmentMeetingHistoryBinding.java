/*
 * Binds the meeting-history screen: a ConstraintLayout root holding a SmartRefreshLayout, two
 * RecyclerViews for today's and past meetings, and an empty-state LinearLayout for today. It also
 * holds section titles and text views for creating a live session, creating, joining and reserving
 * a meeting, and for meeting minutes. bind resolves the eleven child views in alphabetical id
 * order and builds the instance only if all of them exist. inflate creates the root and delegates
 * to bind. The public fields are final, so each instance stays tied to the one view tree it was
 * bound to.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unused")
public final class FragmentMeetingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTodayNoMeeting;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistoryMeeting;

  @NonNull
  public final RecyclerView rvTodayMeeting;

  @NonNull
  public final TextView tvCreateLive;

  @NonNull
  public final TextView tvCreateMeeting;

  @NonNull
  public final TextView tvHistoryMeetingTitle;

  @NonNull
  public final TextView tvJoinMeeting;

  @NonNull
  public final TextView tvMeetingMinutes;

  @NonNull
  public final TextView tvReservedMeeting;

  @NonNull
  public final TextView tvTodayMeetingTitle;

  /**
   * Private, so every instance passes through bind's lookups; the eleven arguments arrive in the
   * same order bind resolved them.
   */
  private FragmentMeetingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTodayNoMeeting, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvHistoryMeeting, @NonNull RecyclerView rvTodayMeeting,
      @NonNull TextView tvCreateLive, @NonNull TextView tvCreateMeeting,
      @NonNull TextView tvHistoryMeetingTitle, @NonNull TextView tvJoinMeeting,
      @NonNull TextView tvMeetingMinutes, @NonNull TextView tvReservedMeeting,
      @NonNull TextView tvTodayMeetingTitle) {
    this.rootView = rootView;
    this.llTodayNoMeeting = llTodayNoMeeting;
    this.refreshLayout = refreshLayout;
    this.rvHistoryMeeting = rvHistoryMeeting;
    this.rvTodayMeeting = rvTodayMeeting;
    this.tvCreateLive = tvCreateLive;
    this.tvCreateMeeting = tvCreateMeeting;
    this.tvHistoryMeetingTitle = tvHistoryMeetingTitle;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvMeetingMinutes = tvMeetingMinutes;
    this.tvReservedMeeting = tvReservedMeeting;
    this.tvTodayMeetingTitle = tvTodayMeetingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching is done separately so that bind gets
    // the inflated root rather than the parent, which inflate with attach true would return.
    View root = inflater.inflate(R.layout.fragment_meeting_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // One exit serves all eleven lookups: any null check breaks out of this block with id holding
    // the failing view, and the code after the block turns that id into an exception.
    missingId: {
      id = R.id.ll_today_no_meeting;
      LinearLayout llTodayNoMeeting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTodayNoMeeting == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Here the refresh layout is a child, not the root, so it is looked up by id and can fail
      // like any other view.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_history_meeting;
      // The two RecyclerViews are bound separately. rv_history_meeting is checked before
      // rv_today_meeting, so that order decides which one is named when both are absent.
      RecyclerView rvHistoryMeeting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryMeeting == null) {
        break missingId;
      }

      id = R.id.rv_today_meeting;
      RecyclerView rvTodayMeeting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTodayMeeting == null) {
        break missingId;
      }

      id = R.id.tv_create_live;
      TextView tvCreateLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLive == null) {
        break missingId;
      }

      id = R.id.tv_create_meeting;
      TextView tvCreateMeeting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateMeeting == null) {
        break missingId;
      }

      id = R.id.tv_history_meeting_title;
      TextView tvHistoryMeetingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      TextView tvJoinMeeting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_minutes;
      TextView tvMeetingMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingMinutes == null) {
        break missingId;
      }

      id = R.id.tv_reserved_meeting;
      TextView tvReservedMeeting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReservedMeeting == null) {
        break missingId;
      }

      id = R.id.tv_today_meeting_title;
      TextView tvTodayMeetingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayMeetingTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every field of the new instance
      // is set.
      return new FragmentMeetingHistoryBinding((ConstraintLayout) rootView, llTodayNoMeeting,
          refreshLayout, rvHistoryMeeting, rvTodayMeeting, tvCreateLive, tvCreateMeeting,
          tvHistoryMeetingTitle, tvJoinMeeting, tvMeetingMinutes, tvReservedMeeting,
          tvTodayMeetingTitle);
    }
    // Example: with every view present except tv_join_meeting, the first seven checks pass, the
    // eighth breaks out, and the message names tv_join_meeting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
