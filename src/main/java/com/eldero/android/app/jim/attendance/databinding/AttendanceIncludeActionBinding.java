/*
 * Binds the layout attendance_include_action, whose one required child is a JmRoundTextView with
 * id btn_positive. inflate passes the new root to bind. bind finds that view, casts it and wraps
 * it together with the root ConstraintLayout. If the view is absent, bind throws a
 * NullPointerException naming the id.
 */
package com.eldero.android.app.jim.attendance.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.attendance.R;
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class AttendanceIncludeActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmRoundTextView btnPositive;

  private AttendanceIncludeActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull JmRoundTextView btnPositive) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceIncludeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceIncludeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated view itself. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.attendance_include_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceIncludeActionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.ViewId.btn_positive;
      // If a view under this id has another type, the cast throws ClassCastException.
      JmRoundTextView btnPositive = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      return new AttendanceIncludeActionBinding((ConstraintLayout) rootView, btnPositive);
    }
    // Only the break reaches this line, so id is btn_positive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
