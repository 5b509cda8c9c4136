/*
 * Binds the views of the activity_file_setting layout to typed public fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called on a
 * view already inflated from that layout. bind looks up each required child by id in a fixed order
 * and stops at the first one that is absent. The private constructor is called only after every
 * lookup has succeeded. Fields are final, so a binding never points at other views after it is
 * built.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.chat.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityFileSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed through getRoot under the
   * ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clFileSettingManage;

  public final LinearLayout llFileSetting;

  public final LinearLayout llFileSettingChoose;

  public final LinearLayout llFileSettingDelete;

  public final LinearLayout llFileSettingForward;

  public final PageRefreshLayout refreshLayout;

  public final RecyclerView rvFileSetting;

  /**
   * Holds a nested binding for the included search layout instead of the raw view, so that
   * layout's children are reached through the nested binding's own fields.
   */
  public final ItemSearchContactBinding searchView;

  public final JmTopBar topToolbar;

  public final TextView tvFileExpireTime;

  public final MaterialTextView tvFileSettingChoose;

  public final MaterialTextView tvFileSettingChooseAll;

  public final MaterialTextView tvFileSettingChooseComplete;

  public final MaterialTextView tvFileSettingDelete;

  public final MaterialTextView tvFileSettingForward;

  /**
   * Private so that instances come only from bind, after each looked-up view passed in has been
   * checked against null.
   */
  private ActivityFileSettingBinding(ConstraintLayout rootView,
      ConstraintLayout clFileSettingManage, LinearLayout llFileSetting,
      LinearLayout llFileSettingChoose, LinearLayout llFileSettingDelete,
      LinearLayout llFileSettingForward, PageRefreshLayout refreshLayout,
      RecyclerView rvFileSetting, ItemSearchContactBinding searchView, JmTopBar topToolbar,
      TextView tvFileExpireTime, MaterialTextView tvFileSettingChoose,
      MaterialTextView tvFileSettingChooseAll, MaterialTextView tvFileSettingChooseComplete,
      MaterialTextView tvFileSettingDelete, MaterialTextView tvFileSettingForward) {
    this.rootView = rootView;
    this.clFileSettingManage = clFileSettingManage;
    this.llFileSetting = llFileSetting;
    this.llFileSettingChoose = llFileSettingChoose;
    this.llFileSettingDelete = llFileSettingDelete;
    this.llFileSettingForward = llFileSettingForward;
    this.refreshLayout = refreshLayout;
    this.rvFileSetting = rvFileSetting;
    this.searchView = searchView;
    this.topToolbar = topToolbar;
    this.tvFileExpireTime = tvFileExpireTime;
    this.tvFileSettingChoose = tvFileSettingChoose;
    this.tvFileSettingChooseAll = tvFileSettingChooseAll;
    this.tvFileSettingChooseComplete = tvFileSettingChooseComplete;
    this.tvFileSettingDelete = tvFileSettingDelete;
    this.tvFileSettingForward = tvFileSettingForward;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request, so the returned root is detached and the caller
   * decides where to add it.
   */
  public static ActivityFileSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it.
   */
  public static ActivityFileSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root rather
    // than parent, which is what bind needs; attaching is done separately in the next step.
    View root = inflater.inflate(R.layout.activity_file_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_file_setting, which is a ConstraintLayout. Otherwise the
   * final cast throws a ClassCastException even when every child is found.
   */
  public static ActivityFileSettingBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. For example, if only tv_file_expire_time is absent, the nine checks before it pass.
      // The break then leaves id equal to R.id.tv_file_expire_time, and the five later ids are
      // never looked up.
      id = R.id.cl_file_setting_manage;
      ConstraintLayout clFileSettingManage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFileSettingManage == null) {
        break missingId;
      }

      id = R.id.ll_file_setting;
      LinearLayout llFileSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFileSetting == null) {
        break missingId;
      }

      id = R.id.ll_file_setting_choose;
      LinearLayout llFileSettingChoose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingChoose == null) {
        break missingId;
      }

      id = R.id.ll_file_setting_delete;
      LinearLayout llFileSettingDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingDelete == null) {
        break missingId;
      }

      id = R.id.ll_file_setting_forward;
      LinearLayout llFileSettingForward = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingForward == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_file_setting;
      RecyclerView rvFileSetting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFileSetting == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Left as a plain View rather than cast, because it is only handed to
      // ItemSearchContactBinding.bind to build the nested binding.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      ItemSearchContactBinding binding_searchView = ItemSearchContactBinding.bind(searchView);

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_file_expire_time;
      TextView tvFileExpireTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_choose;
      MaterialTextView tvFileSettingChoose = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChoose == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_choose_all;
      MaterialTextView tvFileSettingChooseAll = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChooseAll == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_choose_complete;
      MaterialTextView tvFileSettingChooseComplete = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChooseComplete == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_delete;
      MaterialTextView tvFileSettingDelete = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingDelete == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_forward;
      MaterialTextView tvFileSettingForward = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingForward == null) {
        break missingId;
      }

      // Reached only when no check broke out of the labelled block, so every view argument taken
      // from a lookup is non-null here.
      return new ActivityFileSettingBinding((ConstraintLayout) rootView, clFileSettingManage,
          llFileSetting, llFileSettingChoose, llFileSettingDelete, llFileSettingForward,
          refreshLayout, rvFileSetting, binding_searchView, topToolbar, tvFileExpireTime,
          tvFileSettingChoose, tvFileSettingChooseAll, tvFileSettingChooseComplete,
          tvFileSettingDelete, tvFileSettingForward);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, inside bind, instead of leaving a null field
    // to fail at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
