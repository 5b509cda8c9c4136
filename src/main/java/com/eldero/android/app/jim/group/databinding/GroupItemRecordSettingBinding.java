/*
 * Wraps an inflated settings row with an icon and a label, and keeps typed references to them.
 * inflate builds the tree and hands its root to bind. bind looks up the plain ImageView and
 * TextView, then either builds the holder, whose fields are all final, or throws with the first
 * missing ID.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.app.jim.group.R;

public final class GroupItemRecordSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because the root is cast rather than searched for.
   */
  public final ConstraintLayout clSetting;

  public final ImageView ivSetting;

  public final TextView tvSetting;

  private GroupItemRecordSettingBinding(ConstraintLayout rootView,
      ConstraintLayout clSetting, ImageView ivSetting,
      TextView tvSetting) {
    this.rootView = rootView;
    this.clSetting = clSetting;
    this.ivSetting = ivSetting;
    this.tvSetting = tvSetting;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemRecordSettingBinding inflate(LayoutInflater inflater) {
    // Created with no parent and not attached; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  public static GroupItemRecordSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_item_record_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemRecordSettingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      final ConstraintLayout clSetting = (ConstraintLayout) rootView;

      id = R.id.iv_setting;
      // The cast to plain ImageView accepts any ImageView subclass placed under this ID.
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new GroupItemRecordSettingBinding((ConstraintLayout) rootView, clSetting, ivSetting,
          tvSetting);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
