/*
 * Wraps the person_selector_activity_select_from_group layout in typed references: an index side
 * bar, a refresh layout, a member list, and four nested bindings for the search bar, a select-all
 * section, a toolbar with a back control and the selected-items section. Both inflate overloads
 * inflate the layout and hand its root to bind, which can also be called directly. bind checks
 * seven ids in a fixed order. Any included section found is bound through its own class right
 * away, and the constructor runs only after all seven are present. Each field is final and set
 * exactly once.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarWithBackOperationBinding;
import com.eldero.android.app.jim.selector.R;
import com.eldero.android.app.jim.widgets.IndexSideBar;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorActivitySelectFromGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseIncludeSearchBinding includeSearch;

  /**
   * Binding for the select-all include; its inner views are resolved by that class's bind, not
   * here.
   */
  @NonNull
  public final PersonSelectorIncludeSelectAllBinding includeSelectAll;

  @NonNull
  public final BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar;

  @NonNull
  public final IndexSideBar isbSelector;

  @NonNull
  public final PersonSelectorLayoutSelectorSelectedBinding layoutSelectorSelected;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMember;

  private PersonSelectorActivitySelectFromGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseIncludeSearchBinding includeSearch,
      @NonNull PersonSelectorIncludeSelectAllBinding includeSelectAll,
      @NonNull BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar,
      @NonNull IndexSideBar isbSelector,
      @NonNull PersonSelectorLayoutSelectorSelectedBinding layoutSelectorSelected,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvMember) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.includeSelectAll = includeSelectAll;
    this.includeTopToolbar = includeTopToolbar;
    this.isbSelector = isbSelector;
    this.layoutSelectorSelected = layoutSelectorSelected;
    this.refreshLayout = refreshLayout;
    this.rvMember = rvMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorActivitySelectFromGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorActivitySelectFromGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout params for the parent's type while keeping
    // the inflated root, rather than the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.person_selector_activity_select_from_group, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorActivitySelectFromGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Take a root that has every id except isb_selector. The three include lookups and their
    // nested binds succeed, then the break leaves id at R.id.isb_selector, and the exception below
    // names that view.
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
      // Nested bind runs before the later lookups, so a child missing inside the select-all
      // include throws from that call and the rest of this block is skipped.
      PersonSelectorIncludeSelectAllBinding binding_includeSelectAll = PersonSelectorIncludeSelectAllBinding.bind(includeSelectAll);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The toolbar include uses a binding class from the base package, unlike the selected-items
      // include, which uses one from this package.
      BaseIncludeTopToolbarWithBackOperationBinding binding_includeTopToolbar = BaseIncludeTopToolbarWithBackOperationBinding.bind(includeTopToolbar);

      id = R.id.isb_selector;
      // Cast requires the view at isb_selector to be an IndexSideBar or a subclass; any other type
      // throws ClassCastException instead of the missing-view error.
      IndexSideBar isbSelector = (IndexSideBar) ViewBindings.findChildViewById(rootView, id);
      if (isbSelector == null) {
        break missingId;
      }

      id = R.id.layout_selector_selected;
      View layoutSelectorSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectorSelected == null) {
        break missingId;
      }
      PersonSelectorLayoutSelectorSelectedBinding binding_layoutSelectorSelected = PersonSelectorLayoutSelectorSelectedBinding.bind(layoutSelectorSelected);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      // Reached only when all seven lookups passed. The root cast requires the layout's top-level
      // view to be a ConstraintLayout.
      return new PersonSelectorActivitySelectFromGroupBinding((ConstraintLayout) rootView,
          binding_includeSearch, binding_includeSelectAll, binding_includeTopToolbar, isbSelector,
          binding_layoutSelectorSelected, refreshLayout, rvMember);
    }
    // Turns the stored numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
