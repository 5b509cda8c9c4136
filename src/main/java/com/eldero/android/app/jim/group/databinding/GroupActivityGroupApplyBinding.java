/*
 * Binds group_activity_group_apply: a BaseIncludeTopToolbarWithBackOperationBinding for the
 * toolbar, a PageRefreshLayout and a RecyclerView. Either inflate overload builds the tree and
 * delegates to bind. bind resolves the three children in a fixed order, wraps the toolbar in its
 * own binding, and throws a NullPointerException naming the first id it cannot find.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarWithBackOperationBinding;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class GroupActivityGroupApplyBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar;

  /**
   * Typed as PageRefreshLayout, so bind casts the view with id refresh_layout, and a view of
   * another class throws ClassCastException.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  /**
   * Looked up from rootView, not from refreshLayout, so it is found wherever it sits beneath the
   * root.
   */
  @NonNull
  public final RecyclerView rvApply;

  private GroupActivityGroupApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvApply) {
    this.rootView = rootView;
    this.includeTopToolbar = includeTopToolbar;
    this.refreshLayout = refreshLayout;
    this.rvApply = rvApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.group_activity_group_apply, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityGroupApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before refresh_layout and rv_apply are checked, so anything
      // its bind throws comes first.
      BaseIncludeTopToolbarWithBackOperationBinding binding_includeTopToolbar = BaseIncludeTopToolbarWithBackOperationBinding.bind(includeTopToolbar);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_apply;
      RecyclerView rvApply = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvApply == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all three lookups have passed.
      return new GroupActivityGroupApplyBinding((ConstraintLayout) rootView,
          binding_includeTopToolbar, refreshLayout, rvApply);
    }
    // For example, if include_top_toolbar and refresh_layout exist but rv_apply does not, id holds
    // R.id.rv_apply here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
