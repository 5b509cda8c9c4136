/*
 * Binds the notify setting screen layout. inflate loads it, and bind looks up the collapsing bar,
 * the included top toolbar, the list and the subtitle by id. The included toolbar gets its own
 * nested binding built from its root view, so its children are checked as well. Any missing view
 * ends in a NullPointerException that names it.
 */
package com.eldero.android.app.jim.config.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.config.R;

import androidx.viewbinding.ViewBinding;

public final class ConfigActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapseBarNotifySetting;

  /**
   * Nested binding for the included toolbar layout. Its back icon and title are reached through
   * this object rather than as fields of this class.
   */
  @NonNull
  public final ConfigIncludeSettingTopToolbarBinding includeTopToolbar;

  @NonNull
  public final RecyclerView rvNotifySetting;

  @NonNull
  public final MaterialTextView tvSubTitle;

  private ConfigActivityNotifySettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapseBarNotifySetting,
      @NonNull ConfigIncludeSettingTopToolbarBinding includeTopToolbar,
      @NonNull RecyclerView rvNotifySetting, @NonNull MaterialTextView tvSubTitle) {
    this.rootView = rootView;
    this.collapseBarNotifySetting = collapseBarNotifySetting;
    this.includeTopToolbar = includeTopToolbar;
    this.rvNotifySetting = rvNotifySetting;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.config_activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigActivityNotifySettingBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, and the first missing id is the one reported.
    missingId: {
      id = R.id.collapse_bar_notify_setting;
      CollapsingToolbarLayout collapseBarNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (collapseBarNotifySetting == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      // The include is found by its include id and kept as a plain View, because its concrete type
      // comes from the included layout.
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The nested bind throws on its own if iv_back or tv_title is absent. The message then names
      // that child, not include_top_toolbar.
      ConfigIncludeSettingTopToolbarBinding binding_includeTopToolbar = ConfigIncludeSettingTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.rv_notify_setting;
      RecyclerView rvNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifySetting == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      MaterialTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new ConfigActivityNotifySettingBinding((CoordinatorLayout) rootView,
          collapseBarNotifySetting, binding_includeTopToolbar, rvNotifySetting, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
