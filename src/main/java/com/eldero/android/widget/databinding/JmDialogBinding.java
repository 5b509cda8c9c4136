/*
 * Binds jm_dialog, a JmRoundLinearLayout root holding a JmEditText, a message and a title
 * TextView, two Buttons and two divider Views. inflate calls bind, which checks the seven ids in
 * turn, casts each match, and builds the holder only when none is missing. Several ids have the
 * same names as ids in the captcha dialog binding, so they resolve to the same R.id constants,
 * looked up here inside this layout's root.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.layout.JmRoundLinearLayout;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmDialogBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  /**
   * Typed as JmEditText, so a plain EditText under dialog_et fails the cast in bind.
   */
  @NonNull
  public final JmEditText dialogEt;

  /**
   * Divider fields are plain View and need no cast when found.
   */
  @NonNull
  public final View dialogHorizontalDivierView;

  @NonNull
  public final TextView dialogMsgTv;

  @NonNull
  public final Button dialogNegativeBtn;

  @NonNull
  public final Button dialogPositiveBtn;

  @NonNull
  public final TextView dialogTilteTv;

  @NonNull
  public final View dialogVerticalDivierView;

  private JmDialogBinding(@NonNull JmRoundLinearLayout rootView, @NonNull JmEditText dialogEt,
      @NonNull View dialogHorizontalDivierView, @NonNull TextView dialogMsgTv,
      @NonNull Button dialogNegativeBtn, @NonNull Button dialogPositiveBtn,
      @NonNull TextView dialogTilteTv, @NonNull View dialogVerticalDivierView) {
    this.rootView = rootView;
    this.dialogEt = dialogEt;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
    this.dialogMsgTv = dialogMsgTv;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTilteTv = dialogTilteTv;
    this.dialogVerticalDivierView = dialogVerticalDivierView;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The one-argument inflate reaches this with a null parent and false, so no layout params come
    // from a parent and nothing is attached.
    View root = inflater.inflate(R.layout.jm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The first null lookup leaves the block with id still holding that view's id; for example,
      // if dialog_msg_tv is absent, the buttons, title and vertical divider are never searched.
      id = R.id.dialog_et;
      JmEditText dialogEt = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogEt == null) {
        break missingId;
      }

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
      Button dialogNegativeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      Button dialogPositiveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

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

      // A root that is not a JmRoundLinearLayout throws ClassCastException here even with all
      // seven children present.
      return new JmDialogBinding((JmRoundLinearLayout) rootView, dialogEt,
          dialogHorizontalDivierView, dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn,
          dialogTilteTv, dialogVerticalDivierView);
    }
    // getResourceName makes the message readable, such as "<package>:id/dialog_msg_tv", instead of
    // printing the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
