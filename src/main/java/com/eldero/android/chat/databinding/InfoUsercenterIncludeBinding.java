/*
 * Binds the info_usercenter_include layout, a LinearLayout of nine SuperTextView rows such as
 * cache, version check, email, phone, QR card and user avatar. inflate creates the tree and
 * forwards it to bind. bind looks up the nine IDs one after another in alphabetical field order
 * and constructs the binding only after every lookup has returned a view. Because the constructor
 * is private and called only from bind, all nine fields are non-null on any instance a caller
 * holds.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.supertv.SuperTextView;

import androidx.viewbinding.ViewBinding;

public final class InfoUsercenterIncludeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed as LinearLayout, so bind fails
   * with ClassCastException if the layout's root is another type.
   */
  private final LinearLayout rootView;

  public final SuperTextView stvCache;

  public final SuperTextView stvCheckVersion;

  public final SuperTextView stvEmail;

  public final SuperTextView stvMsgSet;

  public final SuperTextView stvPhone;

  public final SuperTextView stvPrivacyPolicy;

  public final SuperTextView stvQrCard;

  public final SuperTextView stvServiceAgreement;

  public final SuperTextView stvUserAvatar;

  private InfoUsercenterIncludeBinding(LinearLayout rootView,
      SuperTextView stvCache, SuperTextView stvCheckVersion,
      SuperTextView stvEmail, SuperTextView stvMsgSet,
      SuperTextView stvPhone, SuperTextView stvPrivacyPolicy,
      SuperTextView stvQrCard, SuperTextView stvServiceAgreement,
      SuperTextView stvUserAvatar) {
    this.rootView = rootView;
    this.stvCache = stvCache;
    this.stvCheckVersion = stvCheckVersion;
    this.stvEmail = stvEmail;
    this.stvMsgSet = stvMsgSet;
    this.stvPhone = stvPhone;
    this.stvPrivacyPolicy = stvPrivacyPolicy;
    this.stvQrCard = stvQrCard;
    this.stvServiceAgreement = stvServiceAgreement;
    this.stvUserAvatar = stvUserAvatar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfoUsercenterIncludeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfoUsercenterIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the returned root is the
    // layout itself. The addView below then attaches it to parent.
    View root = inflater.inflate(R.layout.info_usercenter_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoUsercenterIncludeBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id already set to that
    // view's ID. For example, if stv_email and stv_phone are both absent, the checks stop at
    // stv_email, the third lookup, and later IDs are never searched.
    missingId: {
      id = R.id.stv_cache;
      SuperTextView stvCache = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvCache == null) {
        break missingId;
      }

      id = R.id.stv_check_version;
      SuperTextView stvCheckVersion = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvCheckVersion == null) {
        break missingId;
      }

      id = R.id.stv_email;
      SuperTextView stvEmail = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvEmail == null) {
        break missingId;
      }

      id = R.id.stv_msg_set;
      SuperTextView stvMsgSet = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvMsgSet == null) {
        break missingId;
      }

      id = R.id.stv_phone;
      SuperTextView stvPhone = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvPhone == null) {
        break missingId;
      }

      id = R.id.stv_privacy_policy;
      SuperTextView stvPrivacyPolicy = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.stv_qr_card;
      SuperTextView stvQrCard = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvQrCard == null) {
        break missingId;
      }

      id = R.id.stv_service_agreement;
      SuperTextView stvServiceAgreement = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.stv_user_avatar;
      SuperTextView stvUserAvatar = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvUserAvatar == null) {
        break missingId;
      }

      return new InfoUsercenterIncludeBinding((LinearLayout) rootView, stvCache, stvCheckVersion,
          stvEmail, stvMsgSet, stvPhone, stvPrivacyPolicy, stvQrCard, stvServiceAgreement,
          stvUserAvatar);
    }
    // Converts the numeric ID into its package:type/name resource name for the message, using the
    // resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
