/*
 * Binds the activity_schedule_main layout to typed, final fields so callers reach its views
 * without repeated lookups. Both inflate overloads parse the layout, optionally add it to a
 * parent, and pass the root to bind, which can also wrap a tree inflated elsewhere. bind resolves
 * ten child ids in a fixed order and builds the object only when all are found, so every public
 * field is non-null on any instance.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.ixlevik.android.worklog.widget.WorkLogCalendar;
import com.ixlevik.android.worklog.widget.WorkLogWeekBar;
import com.eldero.android.schedule.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, since the constructor is private; each field points into the one
 * view tree rooted at rootView.
 */
public final class ActivityScheduleMainBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so bind applies no cast and any view class carrying this id is
   * accepted.
   */
  public final View divideLine;

  public final AppCompatImageView imgLeftBack;

  public final ImageView ivAddSchedule;

  public final AppCompatImageView ivSearch;

  public final AppCompatImageView ivUnfoldCalendar;

  public final RelativeLayout rlTop;

  public final NestedScrollView svWorklog;

  public final TextView txtTitle;

  public final WorkLogCalendar workLogCalendar;

  public final WorkLogWeekBar workLogWeekBar;

  private ActivityScheduleMainBinding(RelativeLayout rootView, View divideLine,
      AppCompatImageView imgLeftBack, ImageView ivAddSchedule,
      AppCompatImageView ivSearch, AppCompatImageView ivUnfoldCalendar,
      RelativeLayout rlTop, NestedScrollView svWorklog,
      TextView txtTitle, WorkLogCalendar workLogCalendar,
      WorkLogWeekBar workLogWeekBar) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.imgLeftBack = imgLeftBack;
    this.ivAddSchedule = ivAddSchedule;
    this.ivSearch = ivSearch;
    this.ivUnfoldCalendar = ivUnfoldCalendar;
    this.rlTop = rlTop;
    this.svWorklog = svWorklog;
    this.txtTitle = txtTitle;
    this.workLogCalendar = workLogCalendar;
    this.workLogWeekBar = workLogWeekBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a container and is left
   * detached.
   */
  public static ActivityScheduleMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScheduleMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; attaching is done by hand
    // below, so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_schedule_main, parent, false);
    // With true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityScheduleMainBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still holding the failing resource id; success returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.img_left_back;
      AppCompatImageView imgLeftBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_add_schedule;
      ImageView ivAddSchedule = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddSchedule == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_unfold_calendar;
      AppCompatImageView ivUnfoldCalendar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnfoldCalendar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sv_worklog;
      NestedScrollView svWorklog = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svWorklog == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.workLogCalendar;
      WorkLogCalendar workLogCalendar = (WorkLogCalendar) ViewBindings.findChildViewById(rootView, id);
      if (workLogCalendar == null) {
        break missingId;
      }

      id = R.id.workLogWeekBar;
      WorkLogWeekBar workLogWeekBar = (WorkLogWeekBar) ViewBindings.findChildViewById(rootView, id);
      if (workLogWeekBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a found view of the wrong class, or a root that
      // is not a RelativeLayout, raises ClassCastException here or at its cast, not the
      // missing-view error.
      return new ActivityScheduleMainBinding((RelativeLayout) rootView, divideLine, imgLeftBack,
          ivAddSchedule, ivSearch, ivUnfoldCalendar, rlTop, svWorklog, txtTitle, workLogCalendar,
          workLogWeekBar);
    }
    // Turns the numeric id into its package:type/entry resource name for the message, e.g. a
    // missing txt_title is named by that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
