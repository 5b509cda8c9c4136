/*
 * Wraps the group QR code screen's layout: the toolbar, the group avatar and name, the QR image
 * with its tip and background, and the save and share controls. inflate creates the tree from
 * group_activity_group_qrcode and hands it to bind. bind resolves ten children in a fixed order:
 * nine are looked up directly and the toolbar is wrapped in its own binding. A missing child
 * aborts the whole bind with an exception naming that child's resource, and the lookup order
 * decides which one is reported when several are absent.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarBinding;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

/**
一个用于 GroupActivityGroupQrcode 布局的 View 绑定类型对象。
 */
public final class GroupActivityGroupQrcodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * A nested binding built from the include's root, not the include view itself.
   */
  public final BaseIncludeTopToolbarBinding includeTopToolbar;
  public final AppCompatImageView ivGroupAvatar;

  public final AppCompatImageView ivGroupQrCode;

  public final LinearLayoutCompat llSaveQrCode;

  public final LinearLayoutCompat llShareQrCode;

  public final MaterialTextView tvGroupName;

  public final MaterialTextView tvGroupQrCodeTip;

  public final AppCompatTextView tvSaveQrCode;

  public final AppCompatTextView tvShareQrCode;

  /**
   * Kept as a plain View with no cast, so a view of any type with this ID is accepted.
   */
  public final View vBgGroupQrCode;

  private GroupActivityGroupQrcodeBinding(ConstraintLayout rootView,
      BaseIncludeTopToolbarBinding includeTopToolbar,
      AppCompatImageView ivGroupAvatar, AppCompatImageView ivGroupQrCode,
      LinearLayoutCompat llSaveQrCode, LinearLayoutCompat llShareQrCode,
      MaterialTextView tvGroupName, MaterialTextView tvGroupQrCodeTip,
      AppCompatTextView tvSaveQrCode, AppCompatTextView tvShareQrCode,
      View vBgGroupQrCode) {
    this.rootView = rootView;
    this.includeTopToolbar = includeTopToolbar;
    this.ivGroupAvatar = ivGroupAvatar;
    this.ivGroupQrCode = ivGroupQrCode;
    this.llSaveQrCode = llSaveQrCode;
    this.llShareQrCode = llShareQrCode;
    this.tvGroupName = tvGroupName;
    this.tvGroupQrCodeTip = tvGroupQrCodeTip;
    this.tvSaveQrCode = tvSaveQrCode;
    this.tvShareQrCode = tvShareQrCode;
    this.vBgGroupQrCode = vBgGroupQrCode;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupActivityGroupQrcodeBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  public static GroupActivityGroupQrcodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; passing a null
    // parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.group_activity_group_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupActivityGroupQrcodeBinding bind(View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id holding exactly the ID that came
    // back null.
    missingId: {
      id = R.id.include_top_toolbar;
      // The include is found as a bare View. The typed binding is created only after the null
      // check, so the nested bind is never given null.
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      BaseIncludeTopToolbarBinding binding_includeTopToolbar = BaseIncludeTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.iv_group_avatar;
      // A view with this ID but of another type makes the cast throw ClassCastException rather
      // than take the missing-ID path.
      AppCompatImageView ivGroupAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.iv_group_qr_code;
      AppCompatImageView ivGroupQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroupQrCode == null) {
        break missingId;
      }

      id = R.id.ll_save_qr_code;
      // The save and share rows are looked up as LinearLayoutCompat, separately from their text
      // views, which have IDs of their own further down.
      LinearLayoutCompat llSaveQrCode = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSaveQrCode == null) {
        break missingId;
      }

      id = R.id.ll_share_qr_code;
      LinearLayoutCompat llShareQrCode = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llShareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      MaterialTextView tvGroupName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_qr_code_tip;
      MaterialTextView tvGroupQrCodeTip = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupQrCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_save_qr_code;
      AppCompatTextView tvSaveQrCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrCode == null) {
        break missingId;
      }

      id = R.id.tv_share_qr_code;
      AppCompatTextView tvShareQrCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareQrCode == null) {
        break missingId;
      }

      id = R.id.v_bg_group_qr_code;
      // The only lookup in this method without a cast, matching the plain View field.
      View vBgGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vBgGroupQrCode == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root itself must be a
      // ConstraintLayout or this cast throws.
      return new GroupActivityGroupQrcodeBinding((ConstraintLayout) rootView,
          binding_includeTopToolbar, ivGroupAvatar, ivGroupQrCode, llSaveQrCode, llShareQrCode,
          tvGroupName, tvGroupQrCodeTip, tvSaveQrCode, tvShareQrCode, vBgGroupQrCode);
    }
    // getResourceName turns the integer ID into its readable name. For example, with
    // tv_share_qr_code missing, the name ends in id/tv_share_qr_code. The exception is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
