/*
 * Binds the error-state layout, a ConstraintLayout with a refresh button, an image and two text
 * views, to typed fields. Both inflate overloads inflate the layout resource without attaching it,
 * add it to the parent when asked, then pass the root to bind. bind builds the holder only if all
 * four children are found by ID. Otherwise it throws a NullPointerException naming the missing ID,
 * resolved through getResourceName.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.R;

public final class ImLayoutStateErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final MaterialTextView tvState;

  @NonNull
  public final MaterialTextView tvStateHint;

  private ImLayoutStateErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefresh, @NonNull AppCompatImageView ivState,
      @NonNull MaterialTextView tvState, @NonNull MaterialTextView tvStateHint) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivState = ivState;
    this.tvState = tvState;
    this.tvStateHint = tvStateHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImLayoutStateErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: button, image, state text, hint text. The first lookup that
    // returns null ends the block, so only that ID is reported even when later views are also
    // missing.
    missingId: {
      id = R.id.btn_refresh;
      MaterialButton btnRefresh = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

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

      id = R.id.tv_state_hint;
      MaterialTextView tvStateHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStateHint == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other view type fails with
      // ClassCastException, not with the missing-view message.
      return new ImLayoutStateErrorBinding((ConstraintLayout) rootView, btnRefresh, ivState,
          tvState, tvStateHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImLayoutStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImLayoutStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params. Attaching, when
    // requested, happens separately on the next lines.
    View root = inflater.inflate(R.layout.im_layout_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
