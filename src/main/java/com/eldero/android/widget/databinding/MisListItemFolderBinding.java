/*
 * Connects the mis_list_item_folder row layout to typed fields: two ImageViews bound as cover and
 * indicator and three TextViews bound as name, path and size, under a RelativeLayout root. inflate
 * builds the layout, optionally adds it to a parent, and passes the root to bind. bind checks all
 * five children in field order and returns a holder only when every one is found.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class MisListItemFolderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind. Any other root class fails there.
   */
  private final RelativeLayout rootView;

  public final ImageView cover;

  public final ImageView indicator;

  public final TextView name;

  public final TextView path;

  public final TextView size;

  private MisListItemFolderBinding(RelativeLayout rootView, ImageView cover, ImageView indicator,
      TextView name, TextView path, TextView size) {
    this.rootView = rootView;
    this.cover = cover;
    this.indicator = indicator;
    this.name = name;
    this.path = path;
    this.size = size;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MisListItemFolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisListItemFolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent set to false, parent only shapes the root's layout parameters. The
    // addView below attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.mis_list_item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MisListItemFolderBinding bind(View rootView) {
    int id;
    // Five lookups run in order. Each failure breaks with id still naming that view. For example,
    // if cover, indicator and name are found but path is not, the message names path and size is
    // never looked up.
    missingId: {
      id = R.id.cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      // The last check. Reaching the return means all five children were found, so no field of the
      // holder is null.
      id = R.id.size;
      TextView size = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new MisListItemFolderBinding((RelativeLayout) rootView, cover, indicator, name, path,
          size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a checked exception, so callers do not have to
    // declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
