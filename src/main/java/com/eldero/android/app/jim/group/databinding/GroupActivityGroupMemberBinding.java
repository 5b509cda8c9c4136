/*
 * Gives the group member screen typed access to its search bar, its toolbar with a back action,
 * its refresh layout and its member list. inflate loads group_activity_group_member and passes the
 * root to bind; bind can also be called directly on a tree that is already inflated. bind turns
 * the two included layouts into their own binding objects and gets the other two views by cast. It
 * throws on the first absent ID, so the private constructor is only reached with all four parts
 * present.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarWithBackOperationBinding;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
一个用于 GroupActivityGroupMember 布局的 View 绑定类型对象。
 */
public final class GroupActivityGroupMemberBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * Built from the include's root view by BaseIncludeSearchBinding.bind, so the search widgets are
   * reached through this nested binding instead of through fields here.
   */
  public final BaseIncludeSearchBinding includeSearch;

  public final BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar;
  public final PageRefreshLayout refreshLayout;
  public final RecyclerView rvMember;

  private GroupActivityGroupMemberBinding(ConstraintLayout rootView,
      BaseIncludeSearchBinding includeSearch,
      BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar,
      PageRefreshLayout refreshLayout, RecyclerView rvMember) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.includeTopToolbar = includeTopToolbar;
    this.refreshLayout = refreshLayout;
    this.rvMember = rvMember;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupActivityGroupMemberBinding inflate(LayoutInflater inflater) {
    // A shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static GroupActivityGroupMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When a parent is given, the inflater can still create layout
    // params from it before the optional manual addView.
    View root = inflater.inflate(R.layout.group_activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupActivityGroupMemberBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.include_search;
      // Looked up as a plain View because an include is present in the tree only as its root; the
      // nested bind call below is then given that root.
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      BaseIncludeSearchBinding binding_includeSearch = BaseIncludeSearchBinding.bind(includeSearch);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      BaseIncludeTopToolbarWithBackOperationBinding binding_includeTopToolbar = BaseIncludeTopToolbarWithBackOperationBinding.bind(includeTopToolbar);

      id = R.id.refresh_layout;
      // The cast fails with ClassCastException if the view with this ID is of another type, and
      // the null check below does not catch that.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      return new GroupActivityGroupMemberBinding((ConstraintLayout) rootView, binding_includeSearch,
          binding_includeTopToolbar, refreshLayout, rvMember);
    }
    // For example, if rv_member is absent, id still holds R.id.rv_member. getResourceName then
    // returns the full name ending in id/rv_member, and the message becomes "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
