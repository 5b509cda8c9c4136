/*
 * Binds the avatar and name views of the im_item_at_selector_all layout, plus its ConstraintLayout
 * root under a second name, to typed fields. inflate builds the layout and passes it to bind. bind
 * casts the root, then looks up the two children by id, and throws with the id of the first one
 * missing.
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

public final class ImItemAtSelectorAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under another name; it is set without a lookup, so it can never cause the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout clItemAtSelectorAll;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvName;

  private ImItemAtSelectorAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemAtSelectorAll, @NonNull AppCompatImageView ivAvatar,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemAtSelectorAll = clItemAtSelectorAll;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemAtSelectorAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater gives the root layout parameters fitted to it. Attaching
   * happens only through addView when attachToParent is true.
   */
  @NonNull
  public static ImItemAtSelectorAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_at_selector_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first step is an unchecked cast of rootView, so a root that isn't a ConstraintLayout
   * throws ClassCastException before any child lookup.
   */
  @NonNull
  public static ImItemAtSelectorAllBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Needs no null check. Every break below comes after id is set, so the error path always has
      // an id to report.
      ConstraintLayout clItemAtSelectorAll = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ImItemAtSelectorAllBinding((ConstraintLayout) rootView, clItemAtSelectorAll,
          ivAvatar, tvName);
    }
    // Example: with tv_name absent, id holds R.id.tv_name, and that id's resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
