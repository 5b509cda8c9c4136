/*
 * Binds the layout attendance_include_title, whose root ConstraintLayout must hold a
 * MaterialTextView with id tv_ding_msg. inflate builds the layout, adds it to the parent when
 * asked, and passes it to bind. bind finds and casts the text view and wraps it with the root. If
 * the text view is missing, bind throws a NullPointerException naming tv_ding_msg's resource name.
 */
package com.eldero.android.app.jim.attendance.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.attendance.R;

import androidx.viewbinding.ViewBinding;

public final class AttendanceIncludeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvDingMsg;

  private AttendanceIncludeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvDingMsg) {
    this.rootView = rootView;
    this.tvDingMsg = tvDingMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.attendance_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceIncludeTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.ViewId.tv_ding_msg;
      // If a view under this id has another type, the cast throws ClassCastException.
      MaterialTextView tvDingMsg = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDingMsg == null) {
        break missingId;
      }

      return new AttendanceIncludeTitleBinding((ConstraintLayout) rootView, tvDingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
