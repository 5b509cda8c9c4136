/*
 * Binds the select-from-group activity layout to typed view references. inflate loads the layout
 * without attaching it, optionally adds it to the parent, then passes the root to bind. bind looks
 * up seven child views in a fixed order and wraps the included search layout in its own binding.
 * It builds the instance only when every lookup succeeds, so a layout edit that drops or renames
 * an id fails at bind time rather than later on field access.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.app.jim.widgets.IndexSideBar;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class GroupActivitySelectFromGroupBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that type, so a layout whose
   * root is another class makes bind throw ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included search layout, built from the view found under
   * R.id.include_search instead of being kept as a raw View.
   */
  public final BaseIncludeSearchBinding includeSearch;

  public final IndexSideBar isbSelector;

  public final ImageView ivBack;

  public final PageRefreshLayout refreshLayout;

  public final RecyclerView rvSelector;

  public final ConstraintLayout topToolbar;

  public final TextView tvTitle;

  private GroupActivitySelectFromGroupBinding(ConstraintLayout rootView,
      BaseIncludeSearchBinding includeSearch, IndexSideBar isbSelector, ImageView ivBack,
      PageRefreshLayout refreshLayout, RecyclerView rvSelector, ConstraintLayout topToolbar,
      TextView tvTitle) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.isbSelector = isbSelector;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvSelector = rvSelector;
    this.topToolbar = topToolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupActivitySelectFromGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupActivitySelectFromGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params while the view
    // stays unattached; this also means bind receives the layout's own root, not the parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.group_activity_select_from_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupActivitySelectFromGroupBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // Only the view found for include_search is handed to the nested bind, so its lookups run
      // under that included view rather than under the whole activity root.
      BaseIncludeSearchBinding binding_include_search = BaseIncludeSearchBinding.bind(includeSearch);

      id = R.id.isb_selector;
      IndexSideBar isbSelector = (IndexSideBar) ViewBindings.findChildViewById(rootView, id);
      if (isbSelector == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_selector;
      RecyclerView rvSelector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      ConstraintLayout topToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GroupActivitySelectFromGroupBinding((ConstraintLayout) rootView,
          binding_include_search, isbSelector, ivBack, refreshLayout, rvSelector, topToolbar,
          tvTitle);
    }
    // getResourceName gives the full "package:id/entry" form, so if isb_selector alone is missing,
    // the message ends in "id/isb_selector".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
