/*
 * Binds the my-groups screen layout, which places a TabLayout and a ViewPager2 under a toolbar
 * with a back action and a divider view. inflate creates group_activity_my_group and passes its
 * root to bind. bind locates each child in turn, wraps the toolbar include, and builds the object
 * through the private constructor. It throws on the first child it cannot find, so either every
 * field is set, including the tab strip and the pager, or no object is returned.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarWithBackOperationBinding;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

/**
一个用于 GroupActivityMyGroup 布局的 View 绑定类型对象。
 */
public final class GroupActivityMyGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View divider;
  /**
   * A nested binding of the back-enabled toolbar variant, created from the include's root.
   */
  public final BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  private GroupActivityMyGroupBinding(ConstraintLayout rootView, View divider,
      BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar,
      TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.includeTopToolbar = includeTopToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupActivityMyGroupBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static GroupActivityMyGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.group_activity_my_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupActivityMyGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // A plain View lookup with no cast, so any view type with this ID passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      BaseIncludeTopToolbarWithBackOperationBinding binding_includeTopToolbar = BaseIncludeTopToolbarWithBackOperationBinding.bind(includeTopToolbar);

      id = R.id.tab_layout;
      // A wrong view type under this ID throws ClassCastException, not the missing-ID exception.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a ConstraintLayout for the
      // cast.
      return new GroupActivityMyGroupBinding((ConstraintLayout) rootView, divider,
          binding_includeTopToolbar, tabLayout, viewPager);
    }
    // For a missing view_pager, id holds R.id.view_pager, and the message ends with the resource
    // name ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
