/*
 * Binds the common_dialog layout, whose root is an FShapeLinearLayout, to a holder with six
 * children: two plain views and four TextViews. inflate inflates the layout and hands the root to
 * bind, and bind may also be called on a root obtained another way. Each child is required: bind
 * throws with the missing ID's resource name instead of returning a holder with null fields.
 * getRoot returns the FShapeLinearLayout, so the layout's root must be that type for bind's final
 * cast to succeed.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;

public final class CommonDialogBinding implements ViewBinding {
  /**
   * Typed as FShapeLinearLayout, so getRoot can return that type without a cast by the caller.
   */
  @NonNull
  private final FShapeLinearLayout rootView;

  /**
   * The two plain View children (dialogHorizontalDivierView and dialogVerticalDivierView) are
   * fetched without a cast, so any view type under those IDs is accepted. Only their presence is
   * checked.
   */
  @NonNull
  public final View dialogHorizontalDivierView;

  @NonNull
  public final TextView dialogMsgTv;

  @NonNull
  public final TextView dialogNegativeBtn;

  @NonNull
  public final TextView dialogPositiveBtn;

  @NonNull
  public final TextView dialogTilteTv;

  @NonNull
  public final View dialogVerticalDivierView;

  /**
   * Private. Only bind constructs instances, after every child has been found.
   */
  private CommonDialogBinding(@NonNull FShapeLinearLayout rootView,
      @NonNull View dialogHorizontalDivierView, @NonNull TextView dialogMsgTv,
      @NonNull TextView dialogNegativeBtn, @NonNull TextView dialogPositiveBtn,
      @NonNull TextView dialogTilteTv, @NonNull View dialogVerticalDivierView) {
    this.rootView = rootView;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
    this.dialogMsgTv = dialogMsgTv;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTilteTv = dialogTilteTv;
    this.dialogVerticalDivierView = dialogVerticalDivierView;
  }

  @Override
  @NonNull
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // Six lookups run in field order. The first null result leaves the block with id naming that
    // child.
    missingId: {
      id = R.id.dialog_horizontal_divier_view;
      View dialogHorizontalDivierView = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizontalDivierView == null) {
        break missingId;
      }

      id = R.id.dialog_msg_tv;
      TextView dialogMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgTv == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      TextView dialogNegativeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      TextView dialogPositiveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      // The ID names, such as dialog_tilte_tv, must match the layout's IDs exactly. If only one
      // side is renamed, this lookup returns null and bind throws.
      id = R.id.dialog_tilte_tv;
      TextView dialogTilteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTilteTv == null) {
        break missingId;
      }

      id = R.id.dialog_vertical_divier_view;
      View dialogVerticalDivierView = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerticalDivierView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be an FShapeLinearLayout for
      // this cast.
      return new CommonDialogBinding((FShapeLinearLayout) rootView, dialogHorizontalDivierView,
          dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn, dialogTilteTv,
          dialogVerticalDivierView);
    }
    // Turns the failing ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
