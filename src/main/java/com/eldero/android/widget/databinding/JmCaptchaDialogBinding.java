/*
 * Binds jm_captcha_dialog, a JmRoundLinearLayout root with seven children: an EditText, an
 * ImageView, two plain divider Views, two Buttons and a TextView. Either inflate overload inflates
 * the layout and then calls bind. bind looks up the children one id at a time and casts each to
 * its field type. It returns only when all seven are present; the first missing one stops the
 * search and is named in the thrown exception.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.layout.JmRoundLinearLayout;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmCaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final EditText captchaEt;

  @NonNull
  public final ImageView captchaIv;

  /**
   * Both divider fields are plain View, so whatever view class the layout uses under these ids is
   * accepted without a cast.
   */
  @NonNull
  public final View dialogHorizontalDivierView;

  @NonNull
  public final Button dialogNegativeBtn;

  @NonNull
  public final Button dialogPositiveBtn;

  @NonNull
  public final TextView dialogTilteTv;

  @NonNull
  public final View dialogVerticalDivierView;

  private JmCaptchaDialogBinding(@NonNull JmRoundLinearLayout rootView, @NonNull EditText captchaEt,
      @NonNull ImageView captchaIv, @NonNull View dialogHorizontalDivierView,
      @NonNull Button dialogNegativeBtn, @NonNull Button dialogPositiveBtn,
      @NonNull TextView dialogTilteTv, @NonNull View dialogVerticalDivierView) {
    this.rootView = rootView;
    this.captchaEt = captchaEt;
    this.captchaIv = captchaIv;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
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
  public static JmCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; attaching is the separate addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.jm_captcha_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmCaptchaDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Order of checks is captcha_et, captcha_iv, the horizontal divider, the negative and
      // positive buttons, the title, then the vertical divider; with captcha_iv absent, id stays
      // R.id.captcha_iv and the last five are never looked up.
      id = R.id.captcha_et;
      EditText captchaEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (captchaEt == null) {
        break missingId;
      }

      id = R.id.captcha_iv;
      ImageView captchaIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (captchaIv == null) {
        break missingId;
      }

      id = R.id.dialog_horizontal_divier_view;
      View dialogHorizontalDivierView = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizontalDivierView == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      // A view found under this id but not a Button throws ClassCastException rather than the
      // missing-view error.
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

      // The root is cast last, so a wrong root type is only detected after all seven children were
      // found.
      return new JmCaptchaDialogBinding((JmRoundLinearLayout) rootView, captchaEt, captchaIv,
          dialogHorizontalDivierView, dialogNegativeBtn, dialogPositiveBtn, dialogTilteTv,
          dialogVerticalDivierView);
    }
    // The exception text uses the full resource name of the stored id, for example
    // "<package>:id/captcha_iv" when the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
