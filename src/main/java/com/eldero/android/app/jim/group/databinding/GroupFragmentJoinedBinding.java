/*
 * Binds the joined-groups fragment layout, a PageRefreshLayout root around one RecyclerView.
 * inflate loads it without attaching, adds it to the parent only on request, and calls bind. bind
 * casts the root and requires rv_group beneath it.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.group.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class GroupFragmentJoinedBinding implements ViewBinding {
  private final PageRefreshLayout rootView;

  /**
   * Not a separate child: bind stores the cast root here as well, so this field and getRoot return
   * the identical view.
   */
  public final PageRefreshLayout refreshLayout;

  public final RecyclerView rvGroup;

  private GroupFragmentJoinedBinding(PageRefreshLayout rootView, PageRefreshLayout refreshLayout,
      RecyclerView rvGroup) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGroup = rvGroup;
  }

  @Override
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  public static GroupFragmentJoinedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupFragmentJoinedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_fragment_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupFragmentJoinedBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a non-PageRefreshLayout root fails with ClassCastException before
      // rv_group is ever searched for.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

      id = R.id.rv_group;
      RecyclerView rvGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      return new GroupFragmentJoinedBinding((PageRefreshLayout) rootView, refreshLayout, rvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
