/*
 * Binds the layout attendance_activity_fast_punch_result: its root ConstraintLayout plus bindings
 * for three included sections (action, content and title). inflate hands the inflated root to
 * bind. bind finds each included view by id under that root and binds it through the section's own
 * binding class, in the order action, content, title. If an included view is absent, bind throws a
 * NullPointerException naming that id's resource name.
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

import androidx.viewbinding.ViewBinding;

public final class AttendanceActivityFastPunchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttendanceIncludeActionBinding includeAction;

  @NonNull
  public final AttendanceIncludeContentBinding includeContent;

  @NonNull
  public final AttendanceIncludeTitleBinding includeTitle;

  private AttendanceActivityFastPunchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttendanceIncludeActionBinding includeAction,
      @NonNull AttendanceIncludeContentBinding includeContent,
      @NonNull AttendanceIncludeTitleBinding includeTitle) {
    this.rootView = rootView;
    this.includeAction = includeAction;
    this.includeContent = includeContent;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceActivityFastPunchResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceActivityFastPunchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, so bind gets the same
    // view either way. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.attendance_activity_fast_punch_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceActivityFastPunchResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.ViewId.include_action;
      View includeAction = ViewBindings.findChildViewById(rootView, id);
      if (includeAction == null) {
        break missingId;
      }
      // The include is bound at once, so a view missing inside it throws from the nested bind
      // before include_content is looked up.
      AttendanceIncludeActionBinding binding_includeAction = AttendanceIncludeActionBinding.bind(includeAction);

      id = R.ViewId.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      AttendanceIncludeContentBinding binding_includeContent = AttendanceIncludeContentBinding.bind(includeContent);

      id = R.ViewId.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      AttendanceIncludeTitleBinding binding_includeTitle = AttendanceIncludeTitleBinding.bind(includeTitle);

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new AttendanceActivityFastPunchResultBinding((ConstraintLayout) rootView,
          binding_includeAction, binding_includeContent, binding_includeTitle);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
