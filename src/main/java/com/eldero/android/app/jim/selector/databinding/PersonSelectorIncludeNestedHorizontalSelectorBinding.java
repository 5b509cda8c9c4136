/*
 * Binds the person_selector_include_nested_horizontal_selector layout, whose root is a
 * RecyclerView with no child lookups. The binding holds that single view twice, as rootView and as
 * rvSelector. Since nothing is searched for, bind has no missing-id path.
 */
package com.eldero.android.app.jim.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorIncludeNestedHorizontalSelectorBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView rvSelector;

  private PersonSelectorIncludeNestedHorizontalSelectorBinding(RecyclerView rootView,
      RecyclerView rvSelector) {
    this.rootView = rootView;
    this.rvSelector = rvSelector;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static PersonSelectorIncludeNestedHorizontalSelectorBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorIncludeNestedHorizontalSelectorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_selector_include_nested_horizontal_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorIncludeNestedHorizontalSelectorBinding bind(View rootView) {
    // The explicit null check is needed because, with no child lookups, a null root would pass
    // both casts and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException. rvSelector ends up as
    // the same object as rootView.
    RecyclerView rvSelector = (RecyclerView) rootView;

    return new PersonSelectorIncludeNestedHorizontalSelectorBinding((RecyclerView) rootView,
        rvSelector);
  }
}
