/*
 * Binds the person_selector_fragment_search layout, whose root is a PageRefreshLayout holding a
 * recycler view at rv_selector. bind treats the root itself as refreshLayout, so the rootView and
 * refreshLayout fields hold the same object, and it looks up only the list by id. With a single
 * lookup there is no labelled block: a missing rv_selector throws directly with its resource name.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.selector.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSelector;

  private PersonSelectorFragmentSearchBinding(@NonNull PageRefreshLayout rootView,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvSelector) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvSelector = rvSelector;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false applies its layout params while keeping the inflated root for
    // bind.
    View root = inflater.inflate(R.layout.person_selector_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorFragmentSearchBinding bind(@NonNull View rootView) {
    // Casts the root itself. A root that is not a PageRefreshLayout fails here with
    // ClassCastException, before the list lookup.
    PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

    int id = R.id.rv_selector;
    RecyclerView rvSelector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (rvSelector == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same view fills both the root and refreshLayout constructor arguments.
    return new PersonSelectorFragmentSearchBinding(refreshLayout, refreshLayout, rvSelector);
  }
}
