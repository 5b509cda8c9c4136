/*
 * Binds the person_selector_fragment_select_from_hierarchies layout, a ConstraintLayout root
 * holding a nested search include and a RecyclerView, to typed fields. Both inflate overloads
 * finish in bind, which resolves the children in order and throws on the first absent id. A
 * returned instance therefore has all its fields set.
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

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorFragmentSelectFromHierarchiesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BaseIncludeSearchBinding includeSearch;

  public final RecyclerView rvSelector;

  private PersonSelectorFragmentSelectFromHierarchiesBinding(ConstraintLayout rootView,
      BaseIncludeSearchBinding includeSearch, RecyclerView rvSelector) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.rvSelector = rvSelector;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorFragmentSelectFromHierarchiesBinding inflate(
      LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static PersonSelectorFragmentSelectFromHierarchiesBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_selector_fragment_select_from_hierarchies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorFragmentSelectFromHierarchiesBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.include_search;
      // findChildViewById searches below rootView, so the root itself cannot match this id.
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      BaseIncludeSearchBinding binding_includeSearch = BaseIncludeSearchBinding.bind(includeSearch);

      id = R.id.rv_selector;
      RecyclerView rvSelector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root that is not a
      // ConstraintLayout fails at this point with ClassCastException rather than through the
      // missing-id path.
      return new PersonSelectorFragmentSelectFromHierarchiesBinding((ConstraintLayout) rootView,
          binding_includeSearch, rvSelector);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
