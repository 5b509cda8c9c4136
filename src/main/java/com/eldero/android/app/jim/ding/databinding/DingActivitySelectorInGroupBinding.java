/*
 * Binds a list screen with a top toolbar (back button and title), a search field inside its
 * container, a select-all row with a checkbox and labels, and a refreshable RecyclerView with an
 * index side bar. inflate builds the tree from its layout and passes it to bind. bind fetches all
 * twelve child views by id before building the holder, so a caller gets either the full set of
 * references or an exception. Instances hold only final references and keep no other state.
 */
package com.eldero.android.app.jim.ding.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.ding.R;
import com.eldero.android.app.jim.widgets.IndexSideBar;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class DingActivitySelectorInGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final JmEditText etSearch;

  @NonNull
  public final IndexSideBar isbSelector;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * This field is an AppCompatCheckBox, so its checked state, not an image, is what it carries.
   */
  @NonNull
  public final AppCompatCheckBox ivCheckAll;

  @NonNull
  public final ConstraintLayout layoutSelectAll;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final ConstraintLayout topToolbar;

  @NonNull
  public final MaterialTextView tvCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so instances come only from bind, which hands over a non-null view for each
   * parameter.
   */
  private DingActivitySelectorInGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull JmEditText etSearch,
      @NonNull IndexSideBar isbSelector, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatCheckBox ivCheckAll, @NonNull ConstraintLayout layoutSelectAll,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvSelector,
      @NonNull ConstraintLayout topToolbar, @NonNull MaterialTextView tvCheck,
      @NonNull TextView tvName, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.isbSelector = isbSelector;
    this.ivBack = ivBack;
    this.ivCheckAll = ivCheckAll;
    this.layoutSelectAll = layoutSelectAll;
    this.refreshLayout = refreshLayout;
    this.rvSelector = rvSelector;
    this.topToolbar = topToolbar;
    this.tvCheck = tvCheck;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingActivitySelectorInGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingActivitySelectorInGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters. The
    // optional add follows, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.ding_activity_selector_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingActivitySelectorInGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before its null test, so a break leaves id at the first absent view.
    // For example, if refresh_layout is absent, the six lookups before it succeed, id stays at
    // R.id.refresh_layout, and the exception names that id. Later lookups are not attempted.
    missingId: {
      id = R.id.cl_search;
      // findChildViewById is generic, so its result is assigned straight to the declared type. A
      // view with this id but of another class fails here with ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      JmEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.isb_selector;
      IndexSideBar isbSelector = ViewBindings.findChildViewById(rootView, id);
      if (isbSelector == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      AppCompatCheckBox ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      ConstraintLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_selector;
      RecyclerView rvSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_check;
      MaterialTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all twelve lookups have succeeded.
      return new DingActivitySelectorInGroupBinding((ConstraintLayout) rootView, clSearch, etSearch,
          isbSelector, ivBack, ivCheckAll, layoutSelectAll, refreshLayout, rvSelector, topToolbar,
          tvCheck, tvName, tvTitle);
    }
    // Reached only through a break; getResourceName turns the id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
