/*
 * Binds the business-card screen: a LinearLayoutCompat root holding a nested toolbar binding,
 * avatar and QR-code images, a send image and text, the user name and a ScrollView. inflate
 * creates the layout and passes the root to bind. bind first resolves the included toolbar and
 * wraps it in UserIncludeBusinessCardTopToolbarBinding, then finds the remaining views one by one.
 * A missing view stops the chain and is reported by id through a NullPointerException, so a
 * binding object exists only when every view was found.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserActivityMyBusinessCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The included toolbar is exposed as its own binding, whose root is the view found under
   * include_top_toolbar.
   */
  @NonNull
  public final UserIncludeBusinessCardTopToolbarBinding includeTopToolbar;

  @NonNull
  public final AppCompatImageView ivSendBusinessCard;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final AppCompatImageView ivUserQrCode;

  @NonNull
  public final ScrollView svBusinessCard;

  @NonNull
  public final MaterialTextView tvSendBusinessCard;

  @NonNull
  public final MaterialTextView tvUserName;

  /**
   * Typed as plain View, so no cast is applied to it in bind.
   */
  @NonNull
  public final View vBgUserQrCode;

  private UserActivityMyBusinessCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UserIncludeBusinessCardTopToolbarBinding includeTopToolbar,
      @NonNull AppCompatImageView ivSendBusinessCard, @NonNull AppCompatImageView ivUserAvatar,
      @NonNull AppCompatImageView ivUserQrCode, @NonNull ScrollView svBusinessCard,
      @NonNull MaterialTextView tvSendBusinessCard, @NonNull MaterialTextView tvUserName,
      @NonNull View vBgUserQrCode) {
    this.rootView = rootView;
    this.includeTopToolbar = includeTopToolbar;
    this.ivSendBusinessCard = ivSendBusinessCard;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserQrCode = ivUserQrCode;
    this.svBusinessCard = svBusinessCard;
    this.tvSendBusinessCard = tvSendBusinessCard;
    this.tvUserName = tvUserName;
    this.vBgUserQrCode = vBgUserQrCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMyBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMyBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.user_activity_my_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMyBusinessCardBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // Every step writes id before looking up, so when the block is left by break, id names the
    // view that was absent.
    missingId: {
      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups; if a view inside the toolbar is missing,
      // that class throws its own NullPointerException naming the inner id, and the views below
      // are never looked up.
      UserIncludeBusinessCardTopToolbarBinding binding_includeTopToolbar = UserIncludeBusinessCardTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.iv_send_business_card;
      AppCompatImageView ivSendBusinessCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendBusinessCard == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      AppCompatImageView ivUserAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_qr_code;
      AppCompatImageView ivUserQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserQrCode == null) {
        break missingId;
      }

      id = R.id.sv_business_card;
      // Cast to ScrollView; a view with this id of another type throws ClassCastException instead
      // of the missing-view error.
      ScrollView svBusinessCard = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svBusinessCard == null) {
        break missingId;
      }

      id = R.id.tv_send_business_card;
      MaterialTextView tvSendBusinessCard = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendBusinessCard == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MaterialTextView tvUserName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_bg_user_qr_code;
      View vBgUserQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vBgUserQrCode == null) {
        break missingId;
      }

      // rootView is cast to LinearLayoutCompat only at this point, after all lookups, so a root of
      // another type fails here with ClassCastException.
      return new UserActivityMyBusinessCardBinding((LinearLayoutCompat) rootView,
          binding_includeTopToolbar, ivSendBusinessCard, ivUserAvatar, ivUserQrCode, svBusinessCard,
          tvSendBusinessCard, tvUserName, vBgUserQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
