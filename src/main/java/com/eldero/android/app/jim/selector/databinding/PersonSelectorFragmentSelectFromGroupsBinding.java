/*
 * Binds the person_selector_fragment_select_from_groups layout, whose root is a ConstraintLayout,
 * to typed fields for a nested search include, a PageRefreshLayout and a RecyclerView. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view straight to bind. bind looks up each child in a fixed order. It
 * either returns a binding with every field set or throws naming the first absent id, so no field
 * of a returned instance is null.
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

public final class PersonSelectorFragmentSelectFromGroupsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the included search view, not the raw view itself.
   */
  public final BaseIncludeSearchBinding includeSearch;

  public final PageRefreshLayout refreshLayout;

  public final RecyclerView rvSelector;

  private PersonSelectorFragmentSelectFromGroupsBinding(ConstraintLayout rootView,
      BaseIncludeSearchBinding includeSearch, PageRefreshLayout refreshLayout,
      RecyclerView rvSelector) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.refreshLayout = refreshLayout;
    this.rvSelector = rvSelector;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorFragmentSelectFromGroupsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorFragmentSelectFromGroupsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // the call still returns the layout's own root. Attaching separately below keeps that root as
    // the view passed to bind. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.person_selector_fragment_select_from_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorFragmentSelectFromGroupsBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      BaseIncludeSearchBinding binding_includeSearch = BaseIncludeSearchBinding.bind(includeSearch);

      id = R.id.refresh_layout;
      // The cast throws ClassCastException if the view under this id has another type, and that
      // happens before the null check.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_selector;
      RecyclerView rvSelector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      return new PersonSelectorFragmentSelectFromGroupsBinding((ConstraintLayout) rootView,
          binding_includeSearch, refreshLayout, rvSelector);
    }
    // Reached only through a break, with id naming the lookup that failed. For example, a layout
    // missing only rv_selector reports that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
