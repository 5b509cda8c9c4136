/*
 * Binds the activity_schedule_search layout to typed, final fields for the search screen. inflate
 * parses the layout, attaches it to a parent only on request, and hands the root to bind; bind
 * looks up seven children by id in a fixed order and constructs the binding only if none is
 * missing. Because construction sits behind those checks, callers can use every public field
 * without a null test.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.schedule.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Built only through bind; the private constructor keeps an instance from existing with unresolved
 * views.
 */
public final class ActivityScheduleSearchBinding implements ViewBinding {
  /**
   * Exposed as ConstraintLayout via getRoot, so bind requires the inflated root to be of that
   * class.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivBack;

  public final SmartRefreshLayout listRefresh;

  public final LinearLayout llTopBar;

  public final RecyclerView rvList;

  public final JmEditText searchEdit;

  public final JmStatusView statusView;

  public final TextView tvCancel;

  private ActivityScheduleSearchBinding(ConstraintLayout rootView,
      AppCompatImageView ivBack, SmartRefreshLayout listRefresh,
      LinearLayout llTopBar, RecyclerView rvList, JmEditText searchEdit,
      JmStatusView statusView, TextView tvCancel) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.listRefresh = listRefresh;
    this.llTopBar = llTopBar;
    this.rvList = rvList;
    this.searchEdit = searchEdit;
    this.statusView = statusView;
    this.tvCancel = tvCancel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityScheduleSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScheduleSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root even when a parent
    // is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_schedule_search, parent, false);
    // attachToParent with a null parent would fail in addView, so callers pairing true with a
    // parent must pass a real one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityScheduleSearchBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      // Each cast assumes the view under this id has the declared class, including the library
      // SmartRefreshLayout and the custom JmEditText and JmStatusView; a mismatch throws
      // ClassCastException instead of the missing-view error.
      SmartRefreshLayout listRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search_edit;
      JmEditText searchEdit = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = (JmStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null; the root is cast last, so a wrong
      // root class is only detected once every child exists.
      return new ActivityScheduleSearchBinding((ConstraintLayout) rootView, ivBack, listRefresh,
          llTopBar, rvList, searchEdit, statusView, tvCancel);
    }
    // id here is the last one tried, which is the first missing child in lookup order, e.g.
    // iv_back if nothing was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
