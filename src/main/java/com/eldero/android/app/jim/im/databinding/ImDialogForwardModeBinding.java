/*
 * Binds the forward-mode dialog layout to typed fields: three MaterialTextView options inside a
 * JmRoundLinearLayout root. inflate creates the view tree and passes it to bind. bind looks up
 * cancel, merge and one-by-one in that order and throws for the first one absent. getRoot returns
 * the JmRoundLinearLayout type instead of plain View, so callers get the root's own type without a
 * cast.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImDialogForwardModeBinding implements ViewBinding {
  /**
   * Holds the root as JmRoundLinearLayout, set by the cast in bind.
   */
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView tvMerge;

  @NonNull
  public final MaterialTextView tvOneByOne;

  private ImDialogForwardModeBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView tvMerge,
      @NonNull MaterialTextView tvOneByOne) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvMerge = tvMerge;
    this.tvOneByOne = tvOneByOne;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImDialogForwardModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImDialogForwardModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. attachToParent true then calls addView on it, so it
    // must not be null in that case.
    View root = inflater.inflate(R.layout.im_dialog_forward_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImDialogForwardModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // All three options are cast to MaterialTextView, so each id must sit on that type or a
      // subclass.
      MaterialTextView btnCancel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_merge;
      MaterialTextView tvMerge = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMerge == null) {
        break missingId;
      }

      id = R.id.tv_one_by_one;
      MaterialTextView tvOneByOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneByOne == null) {
        break missingId;
      }

      // This cast is the one place the root's type is checked. A layout whose root is another
      // container throws ClassCastException here.
      return new ImDialogForwardModeBinding((JmRoundLinearLayout) rootView, btnCancel, tvMerge,
          tvOneByOne);
    }
    // When tv_merge is missing, id still holds R.id.tv_merge from the step that broke out, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
