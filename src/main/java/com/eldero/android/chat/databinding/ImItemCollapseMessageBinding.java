/*
 * Wraps the root of the im_item_collapse_message layout and holds typed references to its avatar
 * image and three text views, so callers reach them as fields instead of repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves every child once and
 * only then calls the private constructor, so a binding exists only when all four children were
 * found. The root ConstraintLayout is also exposed as clCollapsedItem, so that field and getRoot
 * return the same object.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemCollapseMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind casts the root itself rather than searching for a child, so the
   * layout's root must be a ConstraintLayout or bind fails with ClassCastException.
   */
  public final ConstraintLayout clCollapsedItem;

  public final AppCompatImageView ivAvatar;

  public final AppCompatTextView tvCount;

  public final AppCompatTextView tvDisplayName;

  public final AppCompatTextView tvPlus;

  private ImItemCollapseMessageBinding(ConstraintLayout rootView,
      ConstraintLayout clCollapsedItem, AppCompatImageView ivAvatar,
      AppCompatTextView tvCount, AppCompatTextView tvDisplayName,
      AppCompatTextView tvPlus) {
    this.rootView = rootView;
    this.clCollapsedItem = clCollapsedItem;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvDisplayName = tvDisplayName;
    this.tvPlus = tvPlus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemCollapseMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemCollapseMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_collapse_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemCollapseMessageBinding bind(View rootView) {
    int id;
    // Each step stores the resource ID in id before searching, so on the first failed lookup the
    // break leaves id naming that view. If tv_count and tv_plus are both absent, the message names
    // tv_count because it is checked first.
    missingId: {
      ConstraintLayout clCollapsedItem = (ConstraintLayout) rootView;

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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
