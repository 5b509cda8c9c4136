/*
 * Wraps the im_random_offset layout, whose root is a ConstraintLayout, in a holder that exposes
 * only that root, since no child views are bound. Both inflate overloads inflate the layout and
 * pass it to bind, which checks for null and casts.
 */
package com.eldero.android.app.jim.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImRandomOffsetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ImRandomOffsetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImRandomOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImRandomOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; the attachToParent
    // branch adds the view once.
    View root = inflater.inflate(R.layout.im_random_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImRandomOffsetBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only error this method reports, as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ImRandomOffsetBinding((ConstraintLayout) rootView);
  }
}
