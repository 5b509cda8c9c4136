/*
 * Binds the permission request layout, whose root is a ConstraintLayout. inflate builds the tree
 * from the layout resource. bind checks that the top tip container and its title and content text
 * views exist, then keeps them in an immutable holder. The root is stored twice, as rootView for
 * getRoot and as clPermissionRequest, so both refer to the same view.
 */
package com.eldero.android.app.jim.permission.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.permission.R;

import androidx.viewbinding.ViewBinding;

public final class PermissionActivityPermissionRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPermissionRequest;

  @NonNull
  public final ConstraintLayout clTopTipPermissionRequestTopTip;

  @NonNull
  public final TextView tvContentPermissionRequestTopTip;

  @NonNull
  public final TextView tvTitlePermissionRequestTopTip;

  private PermissionActivityPermissionRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPermissionRequest,
      @NonNull ConstraintLayout clTopTipPermissionRequestTopTip,
      @NonNull TextView tvContentPermissionRequestTopTip,
      @NonNull TextView tvTitlePermissionRequestTopTip) {
    this.rootView = rootView;
    this.clPermissionRequest = clPermissionRequest;
    this.clTopTipPermissionRequestTopTip = clTopTipPermissionRequestTopTip;
    this.tvContentPermissionRequestTopTip = tvContentPermissionRequestTopTip;
    this.tvTitlePermissionRequestTopTip = tvTitlePermissionRequestTopTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only supplies layout params. The
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_activity_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityPermissionRequestBinding bind(@NonNull View rootView) {
    // clPermissionRequest is the root itself, taken by cast rather than looked up; a root that is
    // not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout clPermissionRequest = (ConstraintLayout) rootView;

    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view. The order
    // checked is top tip container, then content, then title.
    missingId: {
      id = R.id.cl_top_tip_permission_request_top_tip;
      ConstraintLayout clTopTipPermissionRequestTopTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopTipPermissionRequestTopTip == null) {
        break missingId;
      }

      id = R.id.tv_content_permission_request_top_tip;
      TextView tvContentPermissionRequestTopTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentPermissionRequestTopTip == null) {
        break missingId;
      }

      id = R.id.tv_title_permission_request_top_tip;
      TextView tvTitlePermissionRequestTopTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePermissionRequestTopTip == null) {
        break missingId;
      }

      return new PermissionActivityPermissionRequestBinding((ConstraintLayout) rootView,
          clPermissionRequest, clTopTipPermissionRequestTopTip, tvContentPermissionRequestTopTip,
          tvTitlePermissionRequestTopTip);
    }
    // getResourceName turns the ID into its resource name. For example, a missing title view
    // reports the tv_title_permission_request_top_tip name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
