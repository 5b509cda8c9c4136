/*
 * Gives typed access to the views of a file-setting list row: an inner info container, the choose,
 * logo and manage images, a manage row and five text views. The row container is the root itself.
 * bind checks nine child ids in a fixed order and returns the holder only after every lookup
 * succeeds. The first absent id ends the block and is named in the error. The inflate overloads
 * only create the view and delegate to bind.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListFileSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFileInfo;

  /**
   * This is the same object as the root; only clFileInfo is a distinct inner container.
   */
  @NonNull
  public final ConstraintLayout clFileItem;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivFileLogo;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final TextView tvFileExpireDay;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileInfoNormal;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileStateOrExpireDayNum;

  private ItemListFileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileInfo, @NonNull ConstraintLayout clFileItem,
      @NonNull ImageView ivChoose, @NonNull ImageView ivFileLogo, @NonNull ImageView ivManage,
      @NonNull LinearLayout llManage, @NonNull TextView tvFileExpireDay,
      @NonNull TextView tvFileInfo, @NonNull TextView tvFileInfoNormal,
      @NonNull TextView tvFileName, @NonNull TextView tvFileStateOrExpireDayNum) {
    this.rootView = rootView;
    this.clFileInfo = clFileInfo;
    this.clFileItem = clFileItem;
    this.ivChoose = ivChoose;
    this.ivFileLogo = ivFileLogo;
    this.ivManage = ivManage;
    this.llManage = llManage;
    this.tvFileExpireDay = tvFileExpireDay;
    this.tvFileInfo = tvFileInfo;
    this.tvFileInfoNormal = tvFileInfoNormal;
    this.tvFileName = tvFileName;
    this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the row gets no parent-derived layout params and is not
   * attached.
   */
  @NonNull
  public static ItemListFileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches manually. Passing attachToParent true with a null
    // parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_list_file_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFileSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // For example, if cl_file_info is present but iv_choose and tv_file_name are both absent,
      // the block exits at iv_choose and only that id is reported.
      id = R.id.cl_file_info;
      ConstraintLayout clFileInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never triggers the missing-id path. The cast
      // throws ClassCastException if the root is of another type.
      ConstraintLayout clFileItem = (ConstraintLayout) rootView;

      id = R.id.iv_choose;
      ImageView ivChoose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_file_logo;
      ImageView ivFileLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileLogo == null) {
        break missingId;
      }

      id = R.id.iv_manage;
      ImageView ivManage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivManage == null) {
        break missingId;
      }

      // The cast expects ll_manage to be a LinearLayout. A view of another type under that id
      // throws ClassCastException, not the missing-view error.
      id = R.id.ll_manage;
      LinearLayout llManage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.tv_file_expire_day;
      TextView tvFileExpireDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileExpireDay == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      TextView tvFileInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_info_normal;
      TextView tvFileInfoNormal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfoNormal == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all nine ids resolved to views.
      id = R.id.tv_file_state_or_expire_day_num;
      TextView tvFileStateOrExpireDayNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileStateOrExpireDayNum == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as clFileItem.
      return new ItemListFileSettingBinding((ConstraintLayout) rootView, clFileInfo, clFileItem,
          ivChoose, ivFileLogo, ivManage, llManage, tvFileExpireDay, tvFileInfo, tvFileInfoNormal,
          tvFileName, tvFileStateOrExpireDayNum);
    }
    // getResourceName turns the failing integer id back into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
