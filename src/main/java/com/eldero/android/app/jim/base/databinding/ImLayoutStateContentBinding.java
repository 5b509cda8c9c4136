/*
 * Binds the state content layout, a ConstraintLayout with a state image and a state text, into
 * final fields. inflate creates the layout and calls bind, which can also wrap an existing root.
 * bind resolves the image, then the text, and casts the root only after both are found. A missing
 * child makes it throw NullPointerException naming that child's resource.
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

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class ImLayoutStateContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required child found by id under the root. There is no field for the root apart from getRoot.
   */
  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final MaterialTextView tvState;

  private ImLayoutStateContentBinding(@NonNull ConstraintLayout rootView,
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
  public static ImLayoutStateContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImLayoutStateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below. This needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.im_layout_state_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImLayoutStateContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The image is looked up before the text, so a layout lacking both reports iv_state.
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

      // The root cast comes after both lookups, so a root of the wrong type fails here with
      // ClassCastException.
      return new ImLayoutStateContentBinding((ConstraintLayout) rootView, ivState, tvState);
    }
    // Converts the id of the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
