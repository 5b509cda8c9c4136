/*
 * Binds the views of the group_activity_bulletin_detail layout to typed fields, so callers can
 * reach them without their own id lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id, casts it or wraps it in a nested binding, and
 * hands everything to the private constructor. If the layout lacks any required child, bind throws
 * a NullPointerException that names that id, so an instance never holds a null field.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarBinding;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.platform.statelayout.StateLayout;

import androidx.viewbinding.ViewBinding;

public final class GroupActivityBulletinDetailBinding implements ViewBinding {

  /**
   * The inflated root, returned by getRoot. bind requires it to be a ConstraintLayout because it
   * casts the root before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * This is not a view but a binding over the included layout.
   * GroupIncludeGroupBulletinBinding.bind builds it from the view found at include_content, and
   * that layout's own children are reached through it.
   */
  @NonNull
  public final GroupIncludeGroupBulletinBinding includeContent;

  @NonNull
  public final BaseIncludeTopToolbarBinding includeTopToolbar;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so every instance comes from bind, which has already found each
   * argument in the layout.
   */
  private GroupActivityBulletinDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull GroupIncludeGroupBulletinBinding includeContent,
      @NonNull BaseIncludeTopToolbarBinding includeTopToolbar, @NonNull StateLayout stateLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.includeContent = includeContent;
    this.includeTopToolbar = includeTopToolbar;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityBulletinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityBulletinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that the returned view is the inflated root rather than the parent, and the
    // root is added below by hand.
    View root = inflater.inflate(R.layout.group_activity_bulletin_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // one-argument overload passes null and false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityBulletinDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The nested bind runs at once, so anything it throws surfaces before state_layout,
      // tab_layout and view_pager are looked up.
      GroupIncludeGroupBulletinBinding binding_includeContent = GroupIncludeGroupBulletinBinding.bind(includeContent);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      BaseIncludeTopToolbarBinding binding_includeTopToolbar = BaseIncludeTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even when every
      // child was found.
      return new GroupActivityBulletinDetailBinding((ConstraintLayout) rootView, divider,
          binding_includeContent, binding_includeTopToolbar, stateLayout, tabLayout, viewPager);
    }
    // id still holds the value from the failed lookup. For example, with divider present and
    // include_content absent, the break leaves id as R.id.include_content and the message names
    // it. getResourceName returns the full name, including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
