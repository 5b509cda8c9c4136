/*
 * Wraps an inflated section-title row and keeps a typed reference to its single title text view.
 * inflate builds the tree and passes the root to bind, which finds the title by ID and then either
 * builds the holder or throws naming that ID.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.app.jim.group.R;

public final class GroupItemSelectorGroupTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The only child exposed. The root itself has no separate field and is reached through
   * getRoot().
   */
  public final TextView tvTitle;

  private GroupItemSelectorGroupTitleBinding(ConstraintLayout rootView,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemSelectorGroupTitleBinding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  public static GroupItemSelectorGroupTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed only when attachToParent is true, since the view is then added
    // to it below.
    View root = inflater.inflate(R.layout.group_item_selector_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemSelectorGroupTitleBinding bind(View rootView) {
    // A missing title view is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after the title is found; a non-ConstraintLayout root then
      // throws ClassCastException.
      return new GroupItemSelectorGroupTitleBinding((ConstraintLayout) rootView, tvTitle);
    }
    // The break can only come from the title lookup, so the message always names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
