/*
 * Binds the layout_conflicts_item layout to its ConflictItemView root and the tv_title text view
 * inside it. inflate hands the inflated root to bind, which checks for the title and only then
 * builds the binding.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.schedule.R;
import com.eldero.android.schedule.widget.ConflictItemView;

import androidx.viewbinding.ViewBinding;

public final class LayoutConflictsItemBinding implements ViewBinding {
  /**
   * getRoot returns the ConflictItemView type, so callers use the root as that custom view
   * directly.
   */
  private final ConflictItemView rootView;

  public final TextView tvTitle;

  private LayoutConflictsItemBinding(ConflictItemView rootView,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConflictItemView getRoot() {
    return rootView;
  }

  public static LayoutConflictsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutConflictsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ConflictItemView root is returned; attaching, if requested,
    // is done below with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_conflicts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutConflictsItemBinding bind(View rootView) {
    // Looks up the required child; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only if tv_title exists and the root is a ConflictItemView; the latter mismatch
      // throws ClassCastException.
      return new LayoutConflictsItemBinding((ConflictItemView) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
