/*
 * Binds the @-selector screen layout: a top toolbar include, a search include, a selected-items
 * include, an index side bar and a RecyclerView. bind resolves these in a fixed order and turns
 * each include's root into its own binding before moving on. It throws for the first view it
 * cannot find. inflate is the usual entry point; it builds the view tree and passes it to bind.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.IndexSideBar;

import androidx.viewbinding.ViewBinding;

public final class ImFragmentAtSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding whose bind requires an et_search child inside the include and a
   * ConstraintLayout at its root.
   */
  @NonNull
  public final ImIncludeAtSelectorSearchBinding includeSearch;

  @NonNull
  public final ImIncludeSelectorSelectedBinding includeSelectorSelected;

  @NonNull
  public final IndexSideBar isbSelector;

  @NonNull
  public final RecyclerView rvSelector;

  /**
   * Field order differs from lookup order: bind looks up the toolbar last, so it is reported
   * missing only when every other view was found.
   */
  @NonNull
  public final ImIncludeAtSelectorTopToolbarBinding topToolbar;

  private ImFragmentAtSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImIncludeAtSelectorSearchBinding includeSearch,
      @NonNull ImIncludeSelectorSelectedBinding includeSelectorSelected,
      @NonNull IndexSideBar isbSelector, @NonNull RecyclerView rvSelector,
      @NonNull ImIncludeAtSelectorTopToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.includeSelectorSelected = includeSelectorSelected;
    this.isbSelector = isbSelector;
    this.rvSelector = rvSelector;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFragmentAtSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFragmentAtSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.im_fragment_at_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFragmentAtSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // If the include exists but lacks et_search, the exception comes from the nested bind and
      // names et_search, and this method never reaches its own throw.
      ImIncludeAtSelectorSearchBinding binding_includeSearch = ImIncludeAtSelectorSearchBinding.bind(includeSearch);

      id = R.id.include_selector_selected;
      View includeSelectorSelected = ViewBindings.findChildViewById(rootView, id);
      if (includeSelectorSelected == null) {
        break missingId;
      }
      ImIncludeSelectorSelectedBinding binding_includeSelectorSelected = ImIncludeSelectorSelectedBinding.bind(includeSelectorSelected);

      id = R.id.isb_selector;
      IndexSideBar isbSelector = (IndexSideBar) ViewBindings.findChildViewById(rootView, id);
      if (isbSelector == null) {
        break missingId;
      }

      id = R.id.rv_selector;
      RecyclerView rvSelector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      ImIncludeAtSelectorTopToolbarBinding binding_topToolbar = ImIncludeAtSelectorTopToolbarBinding.bind(topToolbar);

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // five lookups have succeeded.
      return new ImFragmentAtSelectorBinding((LinearLayoutCompat) rootView, binding_includeSearch,
          binding_includeSelectorSelected, isbSelector, rvSelector, binding_topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
