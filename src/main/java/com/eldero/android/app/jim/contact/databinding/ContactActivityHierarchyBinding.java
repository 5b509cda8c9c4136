/*
 * Gives typed access to the views of the contact_activity_hierarchy layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up five required children by id in a fixed order: the search include, the top-toolbar include,
 * the page refresh layout and two RecyclerViews. Both includes are wrapped in their own binding
 * types, so their inner views are reached through includeSearch and includeTopToolbar. A missing
 * view stops binding with a NullPointerException that names it.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.contact.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ContactActivityHierarchyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included search layout, not the raw included view.
   */
  @NonNull
  public final BaseIncludeSearchBinding includeSearch;

  @NonNull
  public final ContactIncludeTopToolbarWithBackCloseOperationBinding includeTopToolbar;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final RecyclerView rvTitle;

  /**
   * Only bind calls this, after every required view has been found.
   */
  private ContactActivityHierarchyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseIncludeSearchBinding includeSearch,
      @NonNull ContactIncludeTopToolbarWithBackCloseOperationBinding includeTopToolbar,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvSelector,
      @NonNull RecyclerView rvTitle) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.includeTopToolbar = includeTopToolbar;
    this.refreshLayout = refreshLayout;
    this.rvSelector = rvSelector;
    this.rvTitle = rvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActivityHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.contact_activity_hierarchy, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityHierarchyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // Runs only after the include was found, so the child binding never receives null.
      BaseIncludeSearchBinding binding_includeSearch = BaseIncludeSearchBinding.bind(includeSearch);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      ContactIncludeTopToolbarWithBackCloseOperationBinding binding_includeTopToolbar = ContactIncludeTopToolbarWithBackCloseOperationBinding.bind(includeTopToolbar);

      id = R.id.refresh_layout;
      // The cast assumes the view with this id is a PageRefreshLayout; a view of another type
      // throws ClassCastException.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_selector;
      RecyclerView rvSelector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      return new ContactActivityHierarchyBinding((ConstraintLayout) rootView, binding_includeSearch,
          binding_includeTopToolbar, refreshLayout, rvSelector, rvTitle);
    }
    // id still holds the lookup that failed; for example, if rv_selector is absent the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
