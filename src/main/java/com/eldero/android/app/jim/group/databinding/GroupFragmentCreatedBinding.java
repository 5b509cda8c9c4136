/*
 * Binds the created-groups fragment layout, whose root is a PageRefreshLayout wrapping a
 * RecyclerView. inflate loads the layout unattached, optionally adds it to the parent, and hands
 * the root to bind. bind casts the root and looks up only the list under it.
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

public final class GroupFragmentCreatedBinding implements ViewBinding {
  private final PageRefreshLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both. Refreshing through this
   * field acts on the view returned by getRoot.
   */
  public final PageRefreshLayout refreshLayout;

  public final RecyclerView rvGroup;

  private GroupFragmentCreatedBinding(PageRefreshLayout rootView, PageRefreshLayout refreshLayout,
      RecyclerView rvGroup) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGroup = rvGroup;
  }

  @Override
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  public static GroupFragmentCreatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupFragmentCreatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_fragment_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupFragmentCreatedBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException ahead
      // of the missing-view check.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

      id = R.id.rv_group;
      RecyclerView rvGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      return new GroupFragmentCreatedBinding((PageRefreshLayout) rootView, refreshLayout, rvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
