/*
 * Binds the layout attendance_include_content, which needs an AppCompatImageView and two
 * MaterialTextViews under its root ConstraintLayout. inflate feeds the inflated root to bind. bind
 * looks the views up in the order iv_attendance_msg, tv_attendance_msg, tv_attendance_result and
 * stops at the first one it cannot find. For example, if both text views are missing, the
 * NullPointerException names tv_attendance_msg.
 */
package com.eldero.android.app.jim.attendance.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.attendance.R;

import androidx.viewbinding.ViewBinding;

public final class AttendanceIncludeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAttendanceMsg;

  @NonNull
  public final MaterialTextView tvAttendanceMsg;

  @NonNull
  public final MaterialTextView tvAttendanceResult;

  private AttendanceIncludeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAttendanceMsg, @NonNull MaterialTextView tvAttendanceMsg,
      @NonNull MaterialTextView tvAttendanceResult) {
    this.rootView = rootView;
    this.ivAttendanceMsg = ivAttendanceMsg;
    this.tvAttendanceMsg = tvAttendanceMsg;
    this.tvAttendanceResult = tvAttendanceResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceIncludeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceIncludeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the new root rather than parent. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.attendance_include_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceIncludeContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.ViewId.iv_attendance_msg;
      // A view of another type under this id makes the cast throw ClassCastException before the
      // null check runs.
      AppCompatImageView ivAttendanceMsg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAttendanceMsg == null) {
        break missingId;
      }

      id = R.ViewId.tv_attendance_msg;
      MaterialTextView tvAttendanceMsg = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceMsg == null) {
        break missingId;
      }

      id = R.ViewId.tv_attendance_result;
      MaterialTextView tvAttendanceResult = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceResult == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout.
      return new AttendanceIncludeContentBinding((ConstraintLayout) rootView, ivAttendanceMsg,
          tvAttendanceMsg, tvAttendanceResult);
    }
    // Every lookup step sets id before it searches, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
