/*
 * Binds the bulletin manage layout, a ConstraintLayout with three AppCompatImageView icons and two
 * MaterialTextView labels. inflate loads it unattached, optionally adds it to the parent, and
 * calls bind, which looks up the five children in a fixed order. GroupIncludeGroupBulletinBinding
 * also calls bind on the included copy of this layout inside the bulletin layout. A missing child
 * ends bind with a NullPointerException naming that id.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupIncludeGroupBulletinManageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivDelete;

  public final AppCompatImageView ivEdit;

  public final AppCompatImageView ivIcon;

  public final MaterialTextView tvPublisher;

  public final MaterialTextView tvTime;

  private GroupIncludeGroupBulletinManageBinding(ConstraintLayout rootView,
      AppCompatImageView ivDelete, AppCompatImageView ivEdit, AppCompatImageView ivIcon,
      MaterialTextView tvPublisher, MaterialTextView tvTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.tvPublisher = tvPublisher;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupIncludeGroupBulletinManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupIncludeGroupBulletinManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.group_include_group_bulletin_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupIncludeGroupBulletinManageBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_delete is checked first and tv_time last, so when several views are missing, only the
      // earliest in this order is reported.
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      // A tv_publisher that exists but is not a MaterialTextView throws ClassCastException here
      // rather than being reported as missing.
      MaterialTextView tvPublisher = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a wrongly typed root is
      // reported after any missing child.
      return new GroupIncludeGroupBulletinManageBinding((ConstraintLayout) rootView, ivDelete, ivEdit,
          ivIcon, tvPublisher, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
