/*
 * Wraps the person_select_activity_search layout in typed view references: a divider, a tab
 * layout, a view pager, a cancel text view, and two nested bindings for the included search bar
 * and the selected-items section. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind resolves each
 * child by id in a fixed order and calls the private constructor only after every lookup succeeds.
 * Any instance it returns therefore has all fields non-null and tied to that one root.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Holds a binding object rather than a view, so the included search section's children are
   * reached through it.
   */
  @NonNull
  public final BaseIncludeSearchBinding includeSearch;

  @NonNull
  public final PersonSelectorLayoutSelectorSelectedBinding layoutSelectorSelected;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final ViewPager2 viewPager;

  private PersonSelectActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull BaseIncludeSearchBinding includeSearch,
      @NonNull PersonSelectorLayoutSelectorSelectedBinding layoutSelectorSelected,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvCancel,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.includeSearch = includeSearch;
    this.layoutSelectorSelected = layoutSelectorSelected;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout params that suit the parent without
    // attaching it. It also keeps the returned view as the layout's own root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.person_select_activity_search, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    // For example, a root lacking tab_layout passes the first three checks and breaks with id
    // equal to R.id.tab_layout.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the included search layout throws
      // from there and the later lookups never run.
      BaseIncludeSearchBinding binding_includeSearch = BaseIncludeSearchBinding.bind(includeSearch);

      id = R.id.layout_selector_selected;
      View layoutSelectorSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectorSelected == null) {
        break missingId;
      }
      PersonSelectorLayoutSelectorSelectedBinding binding_layoutSelectorSelected = PersonSelectorLayoutSelectorSelectedBinding.bind(layoutSelectorSelected);

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialTextView tvCancel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout's top-level view
      // to be a ConstraintLayout.
      return new PersonSelectActivitySearchBinding((ConstraintLayout) rootView, divider,
          binding_includeSearch, binding_layoutSelectorSelected, tabLayout, tvCancel, viewPager);
    }
    // Converts the numeric id into its package:type/name resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
