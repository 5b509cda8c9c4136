/*
 * Holds the typed views of the VPN login layout. inflate inflates the layout and hands it to bind,
 * which looks up each required child by id in declaration order. bind throws on the first missing
 * child, naming its resource, and otherwise builds the holder with the ScrollView root.
 */
package com.eldero.android.app.jim.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.app.jim.vpn.R;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of vpn_activity_vpn_login (the VPN account login screen); the root is a
 * ScrollView.
 */
public final class VpnActivityVpnLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final JmEditText etIdentity;

  @NonNull
  public final JmEditText etPassword;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build a holder, and it has already checked every view.
   */
  private VpnActivityVpnLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull JmEditText etIdentity, @NonNull JmEditText etPassword,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etIdentity = etIdentity;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnActivityVpnLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnActivityVpnLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand, so the binding
    // always wraps the inflated view and never the parent.
    View root = inflater.inflate(R.layout.vpn_activity_vpn_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnActivityVpnLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing, so the error
    // below names that exact view.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_identity;
      JmEditText etIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.et_password;
      JmEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ScrollView; any other root throws
      // ClassCastException.
      return new VpnActivityVpnLoginBinding((ScrollView) rootView, btnLogin, etIdentity,
          etPassword, ivLogo, tvTitle);
    }
    // getResourceName gives the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
