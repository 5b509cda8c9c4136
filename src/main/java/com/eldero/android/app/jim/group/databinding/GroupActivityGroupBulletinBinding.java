/*
 * Builds typed access to the bulletin screen's layout, either by inflating
 * group_activity_group_bulletin or by wrapping a view tree that already exists. Both inflate
 * overloads end in bind. bind looks up the four required children in a fixed order, wraps the
 * included toolbar in its own binding, and passes everything to the private constructor. If a
 * lookup fails, bind stops at the first missing ID and throws instead of returning a half-filled
 * object, so a returned binding has every public field set.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarBinding;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
一个用于 GroupActivityGroupBulletin 布局的 View 绑定类型对象。
 */
public final class GroupActivityGroupBulletinBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionButton fabAddBulletin;

  /**
   * Holds the included toolbar's binding rather than its bare root view, so the toolbar's own
   * children are reached through this nested object.
   */
  public final BaseIncludeTopToolbarBinding includeTopToolbar;

  public final PageRefreshLayout refreshLayout;

  public final RecyclerView rvGroupBulletin;

  private GroupActivityGroupBulletinBinding(ConstraintLayout rootView,
      FloatingActionButton fabAddBulletin,
      BaseIncludeTopToolbarBinding includeTopToolbar,
      PageRefreshLayout refreshLayout, RecyclerView rvGroupBulletin) {
    this.rootView = rootView;
    this.fabAddBulletin = fabAddBulletin;
    this.includeTopToolbar = includeTopToolbar;
    this.refreshLayout = refreshLayout;
    this.rvGroupBulletin = rvGroupBulletin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupActivityGroupBulletinBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static GroupActivityGroupBulletinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // searches; attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_activity_group_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupActivityGroupBulletinBinding bind(View rootView) {
    int id;
    // Each step stores the ID in id before searching, so breaking out of this block leaves id
    // naming the view that was not found; when several are missing, the first in this order is
    // reported.
    missingId: {
      id = R.id.fab_add_bulletin;
      FloatingActionButton fabAddBulletin = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabAddBulletin == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      BaseIncludeTopToolbarBinding binding_includeTopToolbar = BaseIncludeTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_group_bulletin;
      RecyclerView rvGroupBulletin = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGroupBulletin == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the cast needs the layout root to
      // be a ConstraintLayout, and any other root type fails here with ClassCastException.
      return new GroupActivityGroupBulletinBinding((ConstraintLayout) rootView, fabAddBulletin,
          binding_includeTopToolbar, refreshLayout, rvGroupBulletin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
