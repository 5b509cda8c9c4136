/*
 * Binds the current_time_scale_item layout, a FrameLayout root holding one tv_time text view.
 * inflate hands the root to bind, which builds the binding only when that child is present.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.android.schedule.R;

import androidx.viewbinding.ViewBinding;

public final class CurrentTimeScaleItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvTime;

  private CurrentTimeScaleItemBinding(FrameLayout rootView, TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CurrentTimeScaleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CurrentTimeScaleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is what bind receives; addView below attaches
    // only when asked.
    View root = inflater.inflate(R.layout.current_time_scale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CurrentTimeScaleItemBinding bind(View rootView) {
    // Looks up the required child; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after the child
      // lookup has passed.
      return new CurrentTimeScaleItemBinding((FrameLayout) rootView, tvTime);
    }
    // Reached only when tv_time is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
