/*
 * Gives typed access to a disabled variant of the file-setting row. It has the info container, the
 * logo and manage images and three text views. Unlike the full row, it has no choose image, manage
 * row or extra expiry and info texts. bind resolves six child ids in order and builds the holder
 * only if all are found. Otherwise the first missing id is named in a NullPointerException.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListFileSettingDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFileInfo;

  /**
   * Refers to the root view itself, so it always matches getRoot().
   */
  @NonNull
  public final ConstraintLayout clFileItem;

  @NonNull
  public final ImageView ivFileLogo;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileStateOrExpireDayNum;

  private ItemListFileSettingDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileInfo, @NonNull ConstraintLayout clFileItem,
      @NonNull ImageView ivFileLogo, @NonNull ImageView ivManage, @NonNull TextView tvFileInfo,
      @NonNull TextView tvFileName, @NonNull TextView tvFileStateOrExpireDayNum) {
    this.rootView = rootView;
    this.clFileInfo = clFileInfo;
    this.clFileItem = clFileItem;
    this.ivFileLogo = ivFileLogo;
    this.ivManage = ivManage;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFileSettingDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFileSettingDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout and not the parent. Attaching happens
    // below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_file_setting_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFileSettingDisabledBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The order of checks only affects the error: if tv_file_name and iv_manage are both
      // missing, the message names iv_manage, which is checked first.
      id = R.id.cl_file_info;
      ConstraintLayout clFileInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      // There is no lookup here, so this line cannot take the missing-id path. A root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout clFileItem = (ConstraintLayout) rootView;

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

      id = R.id.tv_file_info;
      TextView tvFileInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // A view under this id that is not a TextView throws ClassCastException rather than the
      // missing-view error.
      id = R.id.tv_file_state_or_expire_day_num;
      TextView tvFileStateOrExpireDayNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileStateOrExpireDayNum == null) {
        break missingId;
      }

      return new ItemListFileSettingDisabledBinding((ConstraintLayout) rootView, clFileInfo,
          clFileItem, ivFileLogo, ivManage, tvFileInfo, tvFileName, tvFileStateOrExpireDayNum);
    }
    // id still holds the lookup that returned null, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
