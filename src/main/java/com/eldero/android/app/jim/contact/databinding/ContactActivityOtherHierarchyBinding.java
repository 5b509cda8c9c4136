/*
 * Gives typed access to the views of the contact_activity_other_hierarchy layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and hand it to bind. bind looks up
 * the search include, the top-toolbar include and one RecyclerView, in that order. Each include is
 * wrapped in its own binding, and the first view not found stops binding with a
 * NullPointerException naming its id.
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

import androidx.viewbinding.ViewBinding;

public final class ContactActivityOtherHierarchyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseIncludeSearchBinding includeSearch;

  @NonNull
  public final ContactIncludeTopToolbarWithBackCloseOperationBinding includeTopToolbar;

  @NonNull
  public final RecyclerView rvSelector;

  private ContactActivityOtherHierarchyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseIncludeSearchBinding includeSearch,
      @NonNull ContactIncludeTopToolbarWithBackCloseOperationBinding includeTopToolbar,
      @NonNull RecyclerView rvSelector) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.includeTopToolbar = includeTopToolbar;
    this.rvSelector = rvSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActivityOtherHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityOtherHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; attachment happens in the next step.
    View root = inflater.inflate(R.layout.contact_activity_other_hierarchy, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityOtherHierarchyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing; the search
      // include is checked first.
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
      // The toolbar include uses the same binding type as the hierarchy screen.
      ContactIncludeTopToolbarWithBackCloseOperationBinding binding_includeTopToolbar = ContactIncludeTopToolbarWithBackCloseOperationBinding.bind(includeTopToolbar);

      id = R.id.rv_selector;
      RecyclerView rvSelector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new ContactActivityOtherHierarchyBinding((ConstraintLayout) rootView,
          binding_includeSearch, binding_includeTopToolbar, rvSelector);
    }
    // Reached only through break, with id set to the missing view; getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
