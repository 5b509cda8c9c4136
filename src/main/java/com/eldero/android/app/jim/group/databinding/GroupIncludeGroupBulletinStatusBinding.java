/*
 * Wraps the view tree of the group_include_group_bulletin_status layout so callers reach its
 * ProgressPieView and status text through typed fields instead of repeated id lookups. Both
 * inflate overloads build the tree and hand its root to bind. bind looks up each required child by
 * id and constructs the holder only when every lookup succeeds; otherwise it throws, naming the
 * first id it could not find.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.app.jim.group.ui.widget.ProgressPieView;

import androidx.viewbinding.ViewBinding;

public final class GroupIncludeGroupBulletinStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressPieView pcvReadStatus;

  @NonNull
  public final MaterialTextView tvReadStatus;

  /**
   * Private, so instances come only from bind, after both child views have been found.
   */
  private GroupIncludeGroupBulletinStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressPieView pcvReadStatus, @NonNull MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.pcvReadStatus = pcvReadStatus;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupIncludeGroupBulletinStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupIncludeGroupBulletinStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater build the root's layout params from
    // parent while still returning the root itself, which bind needs. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.group_include_group_bulletin_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupIncludeGroupBulletinStatusBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, leaving id set to the
    // missing view. For example, if pcv_read_status is found but tv_read_status is not, id ends as
    // R.id.tv_read_status.
    missingId: {
      id = R.id.pcv_read_status;
      ProgressPieView pcvReadStatus = (ProgressPieView) ViewBindings.findChildViewById(rootView, id);
      if (pcvReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      MaterialTextView tvReadStatus = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException rather than the missing-view message.
      return new GroupIncludeGroupBulletinStatusBinding((ConstraintLayout) rootView, pcvReadStatus,
          tvReadStatus);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
