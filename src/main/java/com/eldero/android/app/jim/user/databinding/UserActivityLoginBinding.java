/*
 * Holds typed references to the login screen's views: the ScrollView root, three JmEditText
 * inputs, the login button, the agreement checkbox with its layout and label, the QR-code area and
 * a filler view. inflate builds the layout and forwards its root to bind. bind looks each child up
 * by id in a fixed order and casts it to the field's type. The first lookup that returns null
 * stops the sequence, and the id held at that moment names the view in the thrown
 * NullPointerException.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldero.android.app.jim.user.R;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class UserActivityLoginBinding implements ViewBinding {
  /**
   * The root is kept private and is returned only through getRoot, typed as the ScrollView that
   * bind casts it to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clScanToGetEnvironment;

  @NonNull
  public final JmEditText etEnvironmentUrl;

  @NonNull
  public final JmEditText etIdentity;

  @NonNull
  public final JmEditText etPassword;

  @NonNull
  public final ImageView ivBgLoginBottom;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final LinearLayoutCompat llAgree;

  @NonNull
  public final LinearLayoutCompat llLogin;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvQrcode;

  /**
   * Declared as plain View, so bind applies no cast to it and accepts a view of any type with that
   * id.
   */
  @NonNull
  public final View vFillAdapt;

  private UserActivityLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull AppCompatCheckBox cbAgree, @NonNull ConstraintLayout clScanToGetEnvironment,
      @NonNull JmEditText etEnvironmentUrl, @NonNull JmEditText etIdentity,
      @NonNull JmEditText etPassword, @NonNull ImageView ivBgLoginBottom,
      @NonNull AppCompatImageView ivQrcode, @NonNull LinearLayoutCompat llAgree,
      @NonNull LinearLayoutCompat llLogin, @NonNull TextView tvAgree,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvQrcode, @NonNull View vFillAdapt) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.clScanToGetEnvironment = clScanToGetEnvironment;
    this.etEnvironmentUrl = etEnvironmentUrl;
    this.etIdentity = etIdentity;
    this.etPassword = etPassword;
    this.ivBgLoginBottom = ivBgLoginBottom;
    this.ivQrcode = ivQrcode;
    this.llAgree = llAgree;
    this.llLogin = llLogin;
    this.tvAgree = tvAgree;
    this.tvLoginTitle = tvLoginTitle;
    this.tvQrcode = tvQrcode;
    this.vFillAdapt = vFillAdapt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent: the layout is inflated detached, so its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching separate from inflating; with
    // attachToParent true the parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.user_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added, so a missing view throws only once the
    // parent holds the new root.
    return bind(root);
  }

  @NonNull
  public static UserActivityLoginBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id at the view
    // that was not found; the checks run in the order shown, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btn_login;
      // If a view with this id exists but is not a MaterialButton, the cast throws
      // ClassCastException instead of reaching the missing-view error.
      MaterialButton btnLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cl_scan_to_get_environment;
      ConstraintLayout clScanToGetEnvironment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScanToGetEnvironment == null) {
        break missingId;
      }

      id = R.id.et_environment_url;
      JmEditText etEnvironmentUrl = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEnvironmentUrl == null) {
        break missingId;
      }

      id = R.id.et_identity;
      JmEditText etIdentity = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.et_password;
      JmEditText etPassword = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_bg_login_bottom;
      ImageView ivBgLoginBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgLoginBottom == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayoutCompat llAgree = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayoutCompat llLogin = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_qrcode;
      TextView tvQrcode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQrcode == null) {
        break missingId;
      }

      id = R.id.v_fill_adapt;
      View vFillAdapt = ViewBindings.findChildViewById(rootView, id);
      if (vFillAdapt == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView is cast to ScrollView here, so
      // a root of another type throws ClassCastException.
      return new UserActivityLoginBinding((ScrollView) rootView, btnLogin, cbAgree,
          clScanToGetEnvironment, etEnvironmentUrl, etIdentity, etPassword, ivBgLoginBottom,
          ivQrcode, llAgree, llLogin, tvAgree, tvLoginTitle, tvQrcode, vFillAdapt);
    }
    // Example: if tv_qrcode is absent, id still equals R.id.tv_qrcode here, and getResourceName
    // turns it into the full package:id/tv_qrcode name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
