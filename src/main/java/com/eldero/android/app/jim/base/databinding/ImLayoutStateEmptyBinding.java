/*
 * Binds the empty-state layout, a ConstraintLayout that holds an image view and a text view, to
 * typed fields. Both inflate overloads inflate the layout resource without attaching it, add it to
 * the parent when asked, then pass the root to bind. bind looks up each child by ID and builds the
 * holder only when every child is found. Otherwise it throws a NullPointerException that names the
 * first missing ID.
 */
package com.eldero.android.app.jim.base.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.R;

public final class ImLayoutStateEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final MaterialTextView tvState;

  private ImLayoutStateEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivState, @NonNull MaterialTextView tvState) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImLayoutStateEmptyBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup returns null and the block is left, id
    // still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_state;
      AppCompatImageView ivState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      MaterialTextView tvState = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout. Any other view type fails
      // here with ClassCastException.
      return new ImLayoutStateEmptyBinding((ConstraintLayout) rootView, ivState, tvState);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message shows
    // the name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImLayoutStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImLayoutStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params, while adding the view is
    // left to the step below.
    View root = inflater.inflate(R.layout.im_layout_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
