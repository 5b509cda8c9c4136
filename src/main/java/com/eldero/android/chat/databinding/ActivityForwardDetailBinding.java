/*
 * Binds the activity_forward_detail layout, whose root is a LinearLayout, to three typed fields: a
 * list, a top bar and a title text. The inflate overloads end in bind, which looks up each child
 * in order and throws on the first one absent. Instances are built only after all three lookups
 * succeed.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityForwardDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvForwardList;

  public final JmTopBar topToolbar;

  public final TextView tvTopTitle;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivityForwardDetailBinding(LinearLayout rootView, RecyclerView rvForwardList,
      JmTopBar topToolbar, TextView tvTopTitle) {
    this.rootView = rootView;
    this.rvForwardList = rvForwardList;
    this.topToolbar = topToolbar;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityForwardDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityForwardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, or the final cast fails.
   */
  public static ActivityForwardDetailBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id available. If only tv_top_title is
      // missing, two checks pass and id ends as R.id.tv_top_title.
      id = R.id.rv_forward_list;
      RecyclerView rvForwardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvForwardList == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new ActivityForwardDetailBinding((LinearLayout) rootView, rvForwardList, topToolbar,
          tvTopTitle);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
