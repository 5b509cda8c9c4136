/*
 * Gives typed access to the views of the im_item_collapse_message layout: an avatar and three text
 * views for a display name, a count and a plus sign. Both inflate overloads end in bind, which
 * casts the root to ConstraintLayout and looks up the four children in a fixed order. It throws a
 * NullPointerException that names the first child missing. The root is held both as rootView and
 * as clCollapsedItem.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemCollapseMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCollapsedItem;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvDisplayName;

  @NonNull
  public final AppCompatTextView tvPlus;

  /**
   * Private, so bind is the only caller, and it passes only views it has found.
   */
  private ImItemCollapseMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollapsedItem, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvDisplayName,
      @NonNull AppCompatTextView tvPlus) {
    this.rootView = rootView;
    this.clCollapsedItem = clCollapsedItem;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvDisplayName = tvDisplayName;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemCollapseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemCollapseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root layout params without adding it.
    // addView then attaches it, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.im_item_collapse_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemCollapseMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException before any child is checked.
      ConstraintLayout clCollapsedItem = (ConstraintLayout) rootView;

      // Lookups run avatar, count, display name, then plus, and each one overwrites id before its
      // check.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      AppCompatTextView tvDisplayName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      AppCompatTextView tvPlus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      return new ImItemCollapseMessageBinding((ConstraintLayout) rootView, clCollapsedItem,
          ivAvatar, tvCount, tvDisplayName, tvPlus);
    }
    // id names the first failure in that order. For example, with tv_count and tv_plus both
    // missing, the block breaks at tv_count, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
