/*
 * Binds one search result row, the adapter_search_item layout, to an image and three text fields.
 * inflate(parent, false) is the form that gives the row layout params from a list container
 * without adding it; bind then checks the four children in order and builds the binding only if
 * all exist.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.schedule.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterSearchItemBinding implements ViewBinding {
  /**
   * getRoot returns this as ConstraintLayout, so the row layout's root must be one.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivPoint;

  public final TextView tvScheduleTime;

  public final TextView tvScheduleTitle;

  public final TextView tvScheduleType;

  private AdapterSearchItemBinding(ConstraintLayout rootView, ImageView ivPoint,
      TextView tvScheduleTime, TextView tvScheduleTitle,
      TextView tvScheduleType) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvScheduleType = tvScheduleType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterSearchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterSearchItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is fixed at false; any
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.adapter_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterSearchItemBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // The labeled block collects every failed check at one exit: a null child breaks out with id
    // set to that child's id, skipping the constructor call.
    missingId: {
      id = R.id.iv_point;
      ImageView ivPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      // Only reached with all four children found; all four refer into the same row tree.
      return new AdapterSearchItemBinding((ConstraintLayout) rootView, ivPoint, tvScheduleTime,
          tvScheduleTitle, tvScheduleType);
    }
    // If iv_point and tv_schedule_time both lacked, the message names iv_point, the first one
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
