/*
 * Wraps the im_item_read_status layout. inflate builds the tree from that layout and passes its
 * root to bind. bind treats the ConstraintLayout root as clItemReadStatus, then finds iv_avatar as
 * an AppCompatImageView and tv_display_name as a MaterialTextView. The lookups run in that order
 * and stop at the first missing id, which is reported in a NullPointerException. Fields are final,
 * so a binding stays tied to the tree it was built from.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemReadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clItemReadStatus;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvDisplayName;

  private ImItemReadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemReadStatus, @NonNull AppCompatImageView ivAvatar,
      @NonNull MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.clItemReadStatus = clItemReadStatus;
    this.ivAvatar = ivAvatar;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemReadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemReadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_read_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemReadStatusBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A non-ConstraintLayout root fails here with
    // ClassCastException before the children are checked.
    ConstraintLayout clItemReadStatus = (ConstraintLayout) rootView;

    // Any missing child view breaks out with its id to report it.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks, id names the
    // missing view.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      return new ImItemReadStatusBinding((ConstraintLayout) rootView, clItemReadStatus, ivAvatar,
          tvDisplayName);
    }
    // For example, if iv_avatar is found but tv_display_name is not, id holds
    // R.id.tv_display_name. The message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
