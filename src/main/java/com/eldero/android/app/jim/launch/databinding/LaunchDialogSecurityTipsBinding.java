/*
 * Gives typed access to the launch_dialog_security_tips layout: a root ConstraintLayout with a
 * title, content text, horizontal and vertical dividers, and negative and positive buttons. An
 * inflate overload inflates the layout and passes its root to bind. Alternatively, a caller passes
 * its own inflated root to bind. bind looks up all six child views and builds the instance only
 * when every one is found; otherwise it throws, naming the first missing view.
 */
package com.eldero.android.app.jim.launch.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.launch.R;

import androidx.viewbinding.ViewBinding;

public final class LaunchDialogSecurityTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDividerHorizontal;

  @NonNull
  public final View vDividerVertical;

  private LaunchDialogSecurityTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle,
      @NonNull View vDividerHorizontal, @NonNull View vDividerVertical) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDividerHorizontal = vDividerHorizontal;
    this.vDividerVertical = vDividerVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchDialogSecurityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout parameters from a container and
    // stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchDialogSecurityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the root is attached at most once; a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.launch_dialog_security_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchDialogSecurityTipsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup leave with a single break. Because id is assigned
    // just before each search, it then names the view that was not found. For example, if the
    // buttons and text views are found but v_divider_vertical is not, the message names
    // v_divider_vertical.
    missingId: {
      id = R.ViewId.btn_negative;
      // Each cast to MaterialButton or MaterialTextView throws ClassCastException if the view
      // found under that ID is of another class.
      MaterialButton btnNegative = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.ViewId.btn_positive;
      MaterialButton btnPositive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.ViewId.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.ViewId.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewId.v_divider_horizontal;
      // Both dividers are kept as plain View, so any view class is accepted under these IDs.
      View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vDividerHorizontal == null) {
        break missingId;
      }

      id = R.ViewId.v_divider_vertical;
      View vDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (vDividerVertical == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LaunchDialogSecurityTipsBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, tvContent, tvTitle, vDividerHorizontal, vDividerVertical);
    }
    // The resource name gives a readable ID, unlike the raw int, for a layout that lacks one of
    // the required views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
