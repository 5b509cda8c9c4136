/*
 * Gives typed access to the launch_dialog_warning_tips layout: a root ConstraintLayout with a
 * title, content text, a horizontal divider and one confirm button. Callers can get an instance
 * from an inflate overload, which inflates the layout and passes its root to bind. They can also
 * hand bind a root they already inflated. bind requires all four child views and throws, naming
 * the first one missing, if any lookup comes back null.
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

public final class LaunchDialogWarningTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDividerHorizontal;

  private LaunchDialogWarningTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle, @NonNull View vDividerHorizontal) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDividerHorizontal = vDividerHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchDialogWarningTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchDialogWarningTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is never delegated to the inflater, the root is attached only by addView
    // below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.launch_dialog_warning_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchDialogWarningTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order btn_confirm, tv_content, tv_title, v_divider_horizontal, and id is
    // set before each one. For example, if only v_divider_horizontal is absent, the first three
    // lookups succeed, the fourth breaks, and the message names v_divider_horizontal.
    missingId: {
      id = R.ViewId.btn_confirm;
      // The cast throws ClassCastException if the view under btn_confirm is not a MaterialButton.
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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
      View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vDividerHorizontal == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LaunchDialogWarningTipsBinding((ConstraintLayout) rootView, btnConfirm,
          tvContent, tvTitle, vDividerHorizontal);
    }
    // Turning id into its resource name makes the message name the missing view instead of showing
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
