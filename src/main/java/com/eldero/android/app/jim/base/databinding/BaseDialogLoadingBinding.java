/*
 * Binds the loading dialog layout, a LinearLayout holding an image and a text child, into typed
 * final fields so callers reach those views without repeated lookups. A caller either passes a
 * LayoutInflater to inflate, which builds the layout and hands the new root to bind, or passes an
 * existing view straight to bind. getRoot returns the same root the instance was built from. If a
 * required child is missing, binding stops with a NullPointerException that names it.
 */
package com.eldero.android.app.jim.base.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class BaseDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the same object as rootView, because bind casts the root once for this field and
   * again for the constructor.
   */
  @NonNull
  public final LinearLayout llLoadingDialog;

  @NonNull
  public final AppCompatImageView statusLoadingIv;

  @NonNull
  public final MaterialTextView statusLoadingTv;

  private BaseDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoadingDialog, @NonNull AppCompatImageView statusLoadingIv,
      @NonNull MaterialTextView statusLoadingTv) {
    this.rootView = rootView;
    this.llLoadingDialog = llLoadingDialog;
    this.statusLoadingIv = statusLoadingIv;
    this.statusLoadingTv = statusLoadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container to take layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.base_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout llLoadingDialog = (LinearLayout) rootView;

      // The image is checked before the text, so a layout lacking both children reports
      // status_loading_iv.
      id = R.id.status_loading_iv;
      AppCompatImageView statusLoadingIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusLoadingIv == null) {
        break missingId;
      }

      id = R.id.status_loading_tv;
      MaterialTextView statusLoadingTv = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLoadingTv == null) {
        break missingId;
      }

      return new BaseDialogLoadingBinding((LinearLayout) rootView, llLoadingDialog,
          statusLoadingIv, statusLoadingTv);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message shows
    // the view name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
