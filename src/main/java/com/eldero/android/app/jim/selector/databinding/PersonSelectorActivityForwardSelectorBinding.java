/*
 * Wraps the person_selector_activity_forward_selector layout in typed references: a fragment
 * container frame, a refresh layout, a member list, and three nested bindings for the search bar,
 * a top toolbar and the selected-items section. inflate creates the layout and forwards its root
 * to bind, and bind can also take a root inflated elsewhere. bind looks up the six children one at
 * a time. It either returns a fully populated instance or throws on the first id it cannot find,
 * so a partly filled binding never leaves this class.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.selector.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorActivityForwardSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final BaseIncludeSearchBinding includeSearch;

  /**
   * Nested binding for the toolbar include; that class's own bind resolves the children inside it.
   */
  @NonNull
  public final PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding includeTopToolbar;

  @NonNull
  public final PersonSelectorLayoutSelectorSelectedBinding layoutSelectorSelected;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMember;

  private PersonSelectorActivityForwardSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragmentContainer, @NonNull BaseIncludeSearchBinding includeSearch,
      @NonNull PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding includeTopToolbar,
      @NonNull PersonSelectorLayoutSelectorSelectedBinding layoutSelectorSelected,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvMember) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.includeSearch = includeSearch;
    this.includeTopToolbar = includeTopToolbar;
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
  public static PersonSelectorActivityForwardSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorActivityForwardSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params fitted to the parent
    // without attaching it. The returned view stays the layout's root instead of becoming the
    // parent, which bind depends on.
    View root = inflater.inflate(R.layout.person_selector_activity_forward_selector, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorActivityForwardSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the first absent
    // view. With only rv_member absent, for instance, the first five lookups pass and the
    // exception names rv_member.
    missingId: {
      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.include_search;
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
      // This bind runs before the remaining lookups, so a child missing inside the toolbar include
      // throws here, ahead of any check on refresh_layout or rv_member.
      PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding binding_includeTopToolbar = PersonSelectorIncludeTopToolbarWithBackCloseOperationBinding.bind(includeTopToolbar);

      id = R.id.layout_selector_selected;
      View layoutSelectorSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectorSelected == null) {
        break missingId;
      }
      PersonSelectorLayoutSelectorSelectedBinding binding_layoutSelectorSelected = PersonSelectorLayoutSelectorSelectedBinding.bind(layoutSelectorSelected);

      id = R.id.refresh_layout;
      // These casts assume each id sits on a view of the declared class. A view of another type
      // under the same id raises ClassCastException rather than the missing-view error.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind must receive the layout's top-level view and
      // not some inner view.
      return new PersonSelectorActivityForwardSelectorBinding((ConstraintLayout) rootView,
          flFragmentContainer, binding_includeSearch, binding_includeTopToolbar,
          binding_layoutSelectorSelected, refreshLayout, rvMember);
    }
    // getResourceName maps the stored id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
