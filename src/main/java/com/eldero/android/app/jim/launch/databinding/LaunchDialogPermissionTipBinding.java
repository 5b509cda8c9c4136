/*
 * Gives typed access to the launch_dialog_permission_tip layout: a root ConstraintLayout holding a
 * title, content text inside a MaxHeightScrollView, a horizontal divider and a confirm button.
 * Callers can use an inflate overload, which inflates the layout and hands its root to bind. They
 * can also call bind on a root they inflated themselves. bind needs all five child views, so a
 * layout that drops or renames one makes every caller fail at runtime.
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
import com.eldero.android.app.jim.widgets.scrollview.MaxHeightScrollView;

import androidx.viewbinding.ViewBinding;

public final class LaunchDialogPermissionTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaxHeightScrollView svContent;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDividerHorizontal;

  private LaunchDialogPermissionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaxHeightScrollView svContent,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle,
      @NonNull View vDividerHorizontal) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.svContent = svContent;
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
  public static LaunchDialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchDialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater whatever attachToParent says, so addView below is the only place
    // the root is attached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.launch_dialog_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchDialogPermissionTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id before searching. The first null breaks out
    // with id still holding that view's ID. For example, if btn_confirm is found but sv_content is
    // not, the exception below names sv_content and the later lookups never run.
    missingId: {
      id = R.ViewId.btn_confirm;
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.ViewId.sv_content;
      // The cast throws ClassCastException if the view with ID sv_content is of another type, so
      // the layout must declare a MaxHeightScrollView there.
      MaxHeightScrollView svContent = (MaxHeightScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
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

      // rootView is cast to ConstraintLayout, so bind accepts only a root of that type.
      return new LaunchDialogPermissionTipBinding((ConstraintLayout) rootView, btnConfirm,
          svContent, tvContent, tvTitle, vDividerHorizontal);
    }
    // This code is reached only through a break, so id holds the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
