/*
 * Wraps the im_include_schedule_notice layout as typed fields: a divider and seven text views for
 * a schedule's title, name, time and place and its accept, reject and tbd actions. The two inflate
 * overloads end in bind, and bind can also take a view that is already inflated. bind resolves the
 * children in field order, and the first one it cannot find stops it with a NullPointerException
 * naming that id. After bind succeeds, every field is non-null.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeScheduleNoticeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View because bind looks it up without a cast, so any view type with this id is
   * accepted.
   */
  public final View dividerView;

  public final TextView tvScheduleAccept;

  public final TextView tvScheduleName;

  public final TextView tvSchedulePlace;

  public final TextView tvScheduleReject;

  public final TextView tvScheduleTbd;

  public final TextView tvScheduleTime;

  public final TextView tvScheduleTitle;

  private ImIncludeScheduleNoticeBinding(ConstraintLayout rootView,
      View dividerView, TextView tvScheduleAccept,
      TextView tvScheduleName, TextView tvSchedulePlace,
      TextView tvScheduleReject, TextView tvScheduleTbd,
      TextView tvScheduleTime, TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.tvScheduleAccept = tvScheduleAccept;
    this.tvScheduleName = tvScheduleName;
    this.tvSchedulePlace = tvSchedulePlace;
    this.tvScheduleReject = tvScheduleReject;
    this.tvScheduleTbd = tvScheduleTbd;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeScheduleNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null but attachToParent is false, parent only supplies layout params, and
   * the caller must add the view itself.
   */
  public static ImIncludeScheduleNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_schedule_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeScheduleNoticeBinding bind(View rootView) {
    int id;
    // Each lookup that returns null breaks out with id set to the missing child. The construction
    // at the end of the block is reached only when all eight are present.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tv_schedule_accept;
      // A view found under this id that is not a TextView makes the cast throw ClassCastException
      // rather than the missing-view error.
      TextView tvScheduleAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAccept == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_place;
      TextView tvSchedulePlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulePlace == null) {
        break missingId;
      }

      id = R.id.tv_schedule_reject;
      TextView tvScheduleReject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleReject == null) {
        break missingId;
      }

      id = R.id.tv_schedule_tbd;
      TextView tvScheduleTbd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTbd == null) {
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

      // The root is cast to ConstraintLayout here, so a root of another type fails only after all
      // eight lookups have passed.
      return new ImIncludeScheduleNoticeBinding((ConstraintLayout) rootView, dividerView,
          tvScheduleAccept, tvScheduleName, tvSchedulePlace, tvScheduleReject, tvScheduleTbd,
          tvScheduleTime, tvScheduleTitle);
    }
    // The lookups run in a fixed order. If several views are missing, only the earliest one in
    // that order, starting from divider_view, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
