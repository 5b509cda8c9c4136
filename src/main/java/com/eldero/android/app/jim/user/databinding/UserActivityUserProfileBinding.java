/*
 * Binds the user profile screen, whose ConstraintLayout root combines three included layouts
 * (bottom toolbar, top toolbar and user info) with a RecyclerView. inflate passes the new root to
 * bind, which looks up each include, wraps it in its own binding class, and then finds the list.
 * The lookups run in the order bottom toolbar, top toolbar, user info, list, and the first missing
 * id is named in a NullPointerException.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each include field is a nested binding, so callers reach the inner views through it, for
   * example includeBottomToolbar.ivCallPhone.
   */
  @NonNull
  public final UserIncludeProfileOperationBinding includeBottomToolbar;

  @NonNull
  public final UserIncludeTopToolbarWithBackOperationIcBinding includeTopToolbar;

  @NonNull
  public final UserLayoutUserAndScheduleBinding includeUserInfo;

  @NonNull
  public final RecyclerView rvHierarchyInfo;

  private UserActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserIncludeProfileOperationBinding includeBottomToolbar,
      @NonNull UserIncludeTopToolbarWithBackOperationIcBinding includeTopToolbar,
      @NonNull UserLayoutUserAndScheduleBinding includeUserInfo,
      @NonNull RecyclerView rvHierarchyInfo) {
    this.rootView = rootView;
    this.includeBottomToolbar = includeBottomToolbar;
    this.includeTopToolbar = includeTopToolbar;
    this.includeUserInfo = includeUserInfo;
    this.rvHierarchyInfo = rvHierarchyInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand below; a true flag needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.user_activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUserProfileBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.include_bottom_toolbar;
      View includeBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomToolbar == null) {
        break missingId;
      }
      // If a view inside the include is missing, this nested bind throws with the inner id before
      // the later outer lookups run.
      UserIncludeProfileOperationBinding binding_includeBottomToolbar = UserIncludeProfileOperationBinding.bind(includeBottomToolbar);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      UserIncludeTopToolbarWithBackOperationIcBinding binding_includeTopToolbar = UserIncludeTopToolbarWithBackOperationIcBinding.bind(includeTopToolbar);

      id = R.id.include_user_info;
      View includeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeUserInfo == null) {
        break missingId;
      }
      UserLayoutUserAndScheduleBinding binding_includeUserInfo = UserLayoutUserAndScheduleBinding.bind(includeUserInfo);

      id = R.id.rv_hierarchy_info;
      RecyclerView rvHierarchyInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHierarchyInfo == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded; the root is cast to ConstraintLayout here.
      return new UserActivityUserProfileBinding((ConstraintLayout) rootView,
          binding_includeBottomToolbar, binding_includeTopToolbar, binding_includeUserInfo,
          rvHierarchyInfo);
    }
    // Example: with include_user_info absent, id stays R.id.include_user_info and the message ends
    // in id/include_user_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
