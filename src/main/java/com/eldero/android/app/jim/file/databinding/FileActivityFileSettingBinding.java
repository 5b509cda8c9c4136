/*
 * Binds the file setting screen's layout to typed fields, so callers reach its views without
 * repeated lookups. Callers either use an inflate overload, which ends in bind, or pass an
 * existing root straight to bind. bind looks up each required child by id in a fixed order and
 * wraps the two included layouts in their own binding classes. It fails with the id of the first
 * view it cannot find. Once built, the object only holds references and never looks views up
 * again.
 */
package com.eldero.android.app.jim.file.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.file.R;

import androidx.viewbinding.ViewBinding;

public final class FileActivityFileSettingBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; the constructor is only called with the same view
   * that was passed to bind.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clFileSettingManage;

  /**
   * Binding for the included toolbar layout, built by that class's own bind from the view found
   * under include_top_toolbar.
   */
  public final FileIncludeFileSettingTopToolbarBinding includeTopToolbar;

  public final LinearLayout llFileSetting;

  public final LinearLayoutCompat llFileSettingChoose;

  public final LinearLayout llFileSettingDelete;

  public final LinearLayoutCompat llFileSettingForward;

  public final RecyclerView rvFileSetting;

  /**
   * Binding for the included search layout; its root must be a ConstraintLayout that holds
   * et_search.
   */
  public final FileItemSearchBinding searchView;

  public final TextView tvFileExpireTime;

  public final MaterialTextView tvFileSettingChoose;

  public final MaterialTextView tvFileSettingChooseAll;

  public final MaterialTextView tvFileSettingChooseComplete;

  public final MaterialTextView tvFileSettingDelete;

  public final MaterialTextView tvFileSettingForward;

  /**
   * Private, so instances only come from bind, after every field has been checked non-null.
   */
  private FileActivityFileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileSettingManage,
      @NonNull FileIncludeFileSettingTopToolbarBinding includeTopToolbar,
      @NonNull LinearLayout llFileSetting, @NonNull LinearLayoutCompat llFileSettingChoose,
      @NonNull LinearLayout llFileSettingDelete, @NonNull LinearLayoutCompat llFileSettingForward,
      @NonNull RecyclerView rvFileSetting, @NonNull FileItemSearchBinding searchView,
      @NonNull TextView tvFileExpireTime, @NonNull MaterialTextView tvFileSettingChoose,
      @NonNull MaterialTextView tvFileSettingChooseAll,
      @NonNull MaterialTextView tvFileSettingChooseComplete,
      @NonNull MaterialTextView tvFileSettingDelete,
      @NonNull MaterialTextView tvFileSettingForward) {
    this.rootView = rootView;
    this.clFileSettingManage = clFileSettingManage;
    this.includeTopToolbar = includeTopToolbar;
    this.llFileSetting = llFileSetting;
    this.llFileSettingChoose = llFileSettingChoose;
    this.llFileSettingDelete = llFileSettingDelete;
    this.llFileSettingForward = llFileSettingForward;
    this.rvFileSetting = rvFileSetting;
    this.searchView = searchView;
    this.tvFileExpireTime = tvFileExpireTime;
    this.tvFileSettingChoose = tvFileSettingChoose;
    this.tvFileSettingChooseAll = tvFileSettingChooseAll;
    this.tvFileSettingChooseComplete = tvFileSettingChooseComplete;
    this.tvFileSettingDelete = tvFileSettingDelete;
    this.tvFileSettingForward = tvFileSettingForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static FileActivityFileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActivityFileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, while the
    // parent still supplies layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.file_activity_file_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActivityFileSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing; for
    // example, a missing RecyclerView leaves id as R.Id.rv_file_setting.
    missingId: {
      id = R.Id.cl_file_setting_manage;
      // Each cast assumes the layout declares a view of this class or a subclass; a mismatch
      // throws ClassCastException instead of reaching the missing-view path.
      ConstraintLayout clFileSettingManage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFileSettingManage == null) {
        break missingId;
      }

      id = R.Id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The nested bind can throw on its own: a missing iv_back inside the toolbar reports
      // iv_back, not include_top_toolbar.
      FileIncludeFileSettingTopToolbarBinding binding_includeTopToolbar = FileIncludeFileSettingTopToolbarBinding.bind(includeTopToolbar);

      id = R.Id.ll_file_setting;
      LinearLayout llFileSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFileSetting == null) {
        break missingId;
      }

      id = R.Id.ll_file_setting_choose;
      LinearLayoutCompat llFileSettingChoose = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingChoose == null) {
        break missingId;
      }

      id = R.Id.ll_file_setting_delete;
      LinearLayout llFileSettingDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingDelete == null) {
        break missingId;
      }

      id = R.Id.ll_file_setting_forward;
      LinearLayoutCompat llFileSettingForward = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingForward == null) {
        break missingId;
      }

      id = R.Id.rv_file_setting;
      RecyclerView rvFileSetting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFileSetting == null) {
        break missingId;
      }

      id = R.Id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // The same holds for the search include, whose bind requires et_search and a
      // ConstraintLayout root.
      FileItemSearchBinding binding_searchView = FileItemSearchBinding.bind(searchView);

      id = R.Id.tv_file_expire_time;
      TextView tvFileExpireTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileExpireTime == null) {
        break missingId;
      }

      id = R.Id.tv_file_setting_choose;
      MaterialTextView tvFileSettingChoose = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChoose == null) {
        break missingId;
      }

      id = R.Id.tv_file_setting_choose_all;
      MaterialTextView tvFileSettingChooseAll = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChooseAll == null) {
        break missingId;
      }

      id = R.Id.tv_file_setting_choose_complete;
      MaterialTextView tvFileSettingChooseComplete = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChooseComplete == null) {
        break missingId;
      }

      id = R.Id.tv_file_setting_delete;
      MaterialTextView tvFileSettingDelete = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingDelete == null) {
        break missingId;
      }

      id = R.Id.tv_file_setting_forward;
      MaterialTextView tvFileSettingForward = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingForward == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FileActivityFileSettingBinding((ConstraintLayout) rootView, clFileSettingManage,
          binding_includeTopToolbar, llFileSetting, llFileSettingChoose, llFileSettingDelete,
          llFileSettingForward, rvFileSetting, binding_searchView, tvFileExpireTime,
          tvFileSettingChoose, tvFileSettingChooseAll, tvFileSettingChooseComplete,
          tvFileSettingDelete, tvFileSettingForward);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
