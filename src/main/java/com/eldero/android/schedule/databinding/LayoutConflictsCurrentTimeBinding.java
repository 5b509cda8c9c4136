/*
 * Binds the layout_conflicts_current_time layout, whose root is itself a WorkLogCurrentTime view,
 * to that root and one tv_current_time text view. inflate passes the root to bind, and bind
 * returns a binding only when the text view is present.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevik.android.worklog.widget.WorkLogCurrentTime;
import com.eldero.android.schedule.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutConflictsCurrentTimeBinding implements ViewBinding {
  /**
   * Typed as WorkLogCurrentTime, so getRoot hands callers that custom view's own methods without a
   * further cast.
   */
  private final WorkLogCurrentTime rootView;

  public final TextView tvCurrentTime;

  private LayoutConflictsCurrentTimeBinding(WorkLogCurrentTime rootView,
      TextView tvCurrentTime) {
    this.rootView = rootView;
    this.tvCurrentTime = tvCurrentTime;
  }

  @Override
  public WorkLogCurrentTime getRoot() {
    return rootView;
  }

  public static LayoutConflictsCurrentTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutConflictsCurrentTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater returns the WorkLogCurrentTime root, not parent, because attachToRoot is false
    // here.
    View root = inflater.inflate(R.layout.layout_conflicts_current_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutConflictsCurrentTimeBinding bind(View rootView) {
    // Looks up the required child; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      // The root cast comes after the child lookup, so a layout whose root is another class fails
      // with ClassCastException rather than a missing-view message.
      return new LayoutConflictsCurrentTimeBinding((WorkLogCurrentTime) rootView, tvCurrentTime);
    }
    // Only tv_current_time can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
