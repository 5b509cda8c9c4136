/*
 * Binds the person_selector_fragment_select_from_hierarchy layout to typed fields: two nested
 * include bindings (search and select-all), a PageRefreshLayout and two RecyclerViews. The inflate
 * overloads create the view and hand it to bind. bind checks five ids in the order search,
 * select-all, refresh layout, selector list, title list. The first absent one stops the walk and
 * is reported by name, so a returned binding never carries a null field, and no later child is
 * examined once one is missing.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.selector.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorFragmentSelectFromHierarchyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BaseIncludeSearchBinding includeSearch;

  /**
   * Binding of the included select-all row, built by PersonSelectorIncludeSelectAllBinding.bind
   * from the view found under include_select_all.
   */
  public final PersonSelectorIncludeSelectAllBinding includeSelectAll;

  public final PageRefreshLayout refreshLayout;

  public final RecyclerView rvSelector;

  /**
   * A second RecyclerView next to rvSelector; bind resolves each under its own id.
   */
  public final RecyclerView rvTitle;

  private PersonSelectorFragmentSelectFromHierarchyBinding(ConstraintLayout rootView,
      BaseIncludeSearchBinding includeSearch,
      PersonSelectorIncludeSelectAllBinding includeSelectAll,
      PageRefreshLayout refreshLayout, RecyclerView rvSelector,
      RecyclerView rvTitle) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.includeSelectAll = includeSelectAll;
    this.refreshLayout = refreshLayout;
    this.rvSelector = rvSelector;
    this.rvTitle = rvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorFragmentSelectFromHierarchyBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorFragmentSelectFromHierarchyBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_selector_fragment_select_from_hierarchy, parent, false);
    if (attachToParent) {
      // The view is added after inflation so that this method still returns the layout's root
      // rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorFragmentSelectFromHierarchyBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      BaseIncludeSearchBinding binding_includeSearch = BaseIncludeSearchBinding.bind(includeSearch);

      id = R.id.include_select_all;
      View includeSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (includeSelectAll == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here, before refresh_layout and the
      // later ids are checked.
      PersonSelectorIncludeSelectAllBinding binding_includeSelectAll = PersonSelectorIncludeSelectAllBinding.bind(includeSelectAll);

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

      // Checked last: in a layout lacking both rv_selector and rv_title, only rv_selector is
      // named, because the walk stops there.
      id = R.id.rv_title;
      RecyclerView rvTitle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children were found. A root of the wrong type fails
      // here with ClassCastException instead of a missing-id message.
      return new PersonSelectorFragmentSelectFromHierarchyBinding((ConstraintLayout) rootView,
          binding_includeSearch, binding_includeSelectAll, refreshLayout, rvSelector, rvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
