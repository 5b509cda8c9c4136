/*
 * Binds the views of the activity_folder_setting layout to typed public fields. The layout uses a
 * JmStatusView where a refresh layout might otherwise wrap the list. Both inflate overloads funnel
 * into bind, which looks up fifteen children by id in a fixed order. bind throws on the first
 * absent child, so the private constructor only ever receives views that were found. The fields
 * are final and set once, and the class keeps no other state.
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
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityFolderSettingBinding implements ViewBinding {
  /**
   * Private root of the inflated layout, returned by getRoot under the ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clFileSettingManage;

  public final LinearLayout llFileSetting;

  public final LinearLayout llFileSettingChoose;

  public final LinearLayout llFileSettingDelete;

  public final LinearLayout llFileSettingForward;

  public final RecyclerView rvFileSetting;

  /**
   * A nested binding over the included search layout rather than a raw view, giving typed access
   * to that layout's children.
   */
  public final ItemSearchContactBinding searchView;

  public final JmStatusView statusView;

  public final JmTopBar topToolbar;

  public final TextView tvFileExpireTime;

  public final MaterialTextView tvFileSettingChoose;

  public final MaterialTextView tvFileSettingChooseAll;

  public final MaterialTextView tvFileSettingChooseComplete;

  public final MaterialTextView tvFileSettingDelete;

  public final MaterialTextView tvFileSettingForward;

  /**
   * Private, so bind is the only path to an instance and its null checks cannot be skipped.
   */
  private ActivityFolderSettingBinding(ConstraintLayout rootView,
      ConstraintLayout clFileSettingManage, LinearLayout llFileSetting,
      LinearLayout llFileSettingChoose, LinearLayout llFileSettingDelete,
      LinearLayout llFileSettingForward, RecyclerView rvFileSetting,
      ItemSearchContactBinding searchView, JmStatusView statusView, JmTopBar topToolbar,
      TextView tvFileExpireTime, MaterialTextView tvFileSettingChoose,
      MaterialTextView tvFileSettingChooseAll, MaterialTextView tvFileSettingChooseComplete,
      MaterialTextView tvFileSettingDelete, MaterialTextView tvFileSettingForward) {
    this.rootView = rootView;
    this.clFileSettingManage = clFileSettingManage;
    this.llFileSetting = llFileSetting;
    this.llFileSettingChoose = llFileSettingChoose;
    this.llFileSettingDelete = llFileSettingDelete;
    this.llFileSettingForward = llFileSettingForward;
    this.rvFileSetting = rvFileSetting;
    this.searchView = searchView;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
    this.tvFileExpireTime = tvFileExpireTime;
    this.tvFileSettingChoose = tvFileSettingChoose;
    this.tvFileSettingChooseAll = tvFileSettingChooseAll;
    this.tvFileSettingChooseComplete = tvFileSettingChooseComplete;
    this.tvFileSettingDelete = tvFileSettingDelete;
    this.tvFileSettingForward = tvFileSettingForward;
  }

  /**
   * Returns the concrete ConstraintLayout type, which is narrower than the View declared by
   * ViewBinding.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root; nothing is added to any container until the caller does so.
   */
  public static ActivityFolderSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent may not be null, since addView is invoked on it.
   */
  public static ActivityFolderSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root and not
    // parent; the conditional addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_folder_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the ConstraintLayout root of activity_folder_setting, or the cast in the
   * final step throws a ClassCastException.
   */
  public static ActivityFolderSettingBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is assigned before its lookup so a break leaves id pointing at the failed view.
      // For example, if only tv_file_setting_choose_all is missing, eleven checks pass first. id
      // then holds R.id.tv_file_setting_choose_all, and the last three ids are skipped.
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

      id = R.id.rv_file_setting;
      RecyclerView rvFileSetting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFileSetting == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Not cast to a widget type; it only feeds ItemSearchContactBinding.bind, which builds the
      // nested binding.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      ItemSearchContactBinding binding_searchView = ItemSearchContactBinding.bind(searchView);

      id = R.id.status_view;
      JmStatusView statusView = (JmStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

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

      // Only reached when every check passed, so no view argument taken from a lookup is null.
      return new ActivityFolderSettingBinding((ConstraintLayout) rootView, clFileSettingManage,
          llFileSetting, llFileSettingChoose, llFileSettingDelete, llFileSettingForward,
          rvFileSetting, binding_searchView, statusView, topToolbar, tvFileExpireTime,
          tvFileSettingChoose, tvFileSettingChooseAll, tvFileSettingChooseComplete,
          tvFileSettingDelete, tvFileSettingForward);
    }
    // Reached only by a break; the resource name in package:type/name form makes the error point
    // at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing inside bind keeps a null field from surfacing later at some unrelated first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
