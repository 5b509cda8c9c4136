package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.widget.JmStatusView;
import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.widget.WorkLogCalendar;
import com.ixlevik.android.worklog.widget.WorkLogView;
import com.ixlevik.android.worklog.widget.WorkLogWeekBar;

/**
 * Binding for R.layout.activity_work_log: the title bar, the calendar with its weekday bar, and the
 * day view of logs (with its status view over it).
 */
public final class ActivityWorkLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgLeftBack;

  @NonNull
  public final AppCompatImageView ivUnfoldCalendar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final NestedScrollView svWorklog;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WorkLogCalendar workLogCalendar;

  @NonNull
  public final WorkLogView workLogView;

  @NonNull
  public final WorkLogWeekBar workLogWeekBar;

  private ActivityWorkLogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgLeftBack, @NonNull AppCompatImageView ivUnfoldCalendar,
      @NonNull RelativeLayout rlTop, @NonNull JmStatusView statusView,
      @NonNull NestedScrollView svWorklog, @NonNull TextView txtTitle,
      @NonNull WorkLogCalendar workLogCalendar, @NonNull WorkLogView workLogView,
      @NonNull WorkLogWeekBar workLogWeekBar) {
    this.rootView = rootView;
    this.imgLeftBack = imgLeftBack;
    this.ivUnfoldCalendar = ivUnfoldCalendar;
    this.rlTop = rlTop;
    this.statusView = statusView;
    this.svWorklog = svWorklog;
    this.txtTitle = txtTitle;
    this.workLogCalendar = workLogCalendar;
    this.workLogView = workLogView;
    this.workLogWeekBar = workLogWeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_left_back;
      AppCompatImageView imgLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_unfold_calendar;
      AppCompatImageView ivUnfoldCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfoldCalendar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.sv_worklog;
      NestedScrollView svWorklog = ViewBindings.findChildViewById(rootView, id);
      if (svWorklog == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.workLogCalendar;
      WorkLogCalendar workLogCalendar = ViewBindings.findChildViewById(rootView, id);
      if (workLogCalendar == null) {
        break missingId;
      }

      id = R.id.workLog_view;
      WorkLogView workLogView = ViewBindings.findChildViewById(rootView, id);
      if (workLogView == null) {
        break missingId;
      }

      id = R.id.workLogWeekBar;
      WorkLogWeekBar workLogWeekBar = ViewBindings.findChildViewById(rootView, id);
      if (workLogWeekBar == null) {
        break missingId;
      }

      return new ActivityWorkLogBinding((LinearLayout) rootView, imgLeftBack, ivUnfoldCalendar,
          rlTop, statusView, svWorklog, txtTitle, workLogCalendar, workLogView, workLogWeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
