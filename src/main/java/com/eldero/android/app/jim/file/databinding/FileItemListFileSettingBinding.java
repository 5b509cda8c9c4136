/*
 * Binds one file list row layout to typed fields for the views a row shows: selection and manage
 * icons, the file logo, the name, info text and expiry texts. bind fills every field from the
 * root, requiring each child id in a fixed order and taking the row container as the root itself.
 * The first missing id ends binding with an exception that names it. inflate wraps the same bind
 * for callers that start from a LayoutInflater.
 */
package com.eldero.android.app.jim.file.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.file.R;

import androidx.viewbinding.ViewBinding;

public final class FileItemListFileSettingBinding implements ViewBinding {
  /**
   * The same view as clFileItem; both come from the root passed to bind.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clFileInfo;

  public final ConstraintLayout clFileItem;

  /**
   * Typed only as ImageView, so the layout may use any ImageView subclass here.
   */
  public final ImageView ivChoose;

  public final AppCompatImageView ivFileLogo;

  public final ImageView ivManage;

  public final LinearLayoutCompat llManage;

  public final MaterialTextView tvFileExpireDay;

  public final MaterialTextView tvFileInfo;

  public final MaterialTextView tvFileInfoNormal;

  public final MaterialTextView tvFileName;

  public final MaterialTextView tvFileStateOrExpireDayNum;

  /**
   * Called only from bind, with every argument already checked non-null.
   */
  private FileItemListFileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileInfo, @NonNull ConstraintLayout clFileItem,
      @NonNull ImageView ivChoose, @NonNull AppCompatImageView ivFileLogo,
      @NonNull ImageView ivManage, @NonNull LinearLayoutCompat llManage,
      @NonNull MaterialTextView tvFileExpireDay, @NonNull MaterialTextView tvFileInfo,
      @NonNull MaterialTextView tvFileInfoNormal, @NonNull MaterialTextView tvFileName,
      @NonNull MaterialTextView tvFileStateOrExpireDayNum) {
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

  @NonNull
  public static FileItemListFileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root's layout params are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemListFileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the row root as the return value; the parent, if any, still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.file_item_list_file_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemListFileSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Each lookup first stores its id, so a break leaves id on the missing view; for example, an
    // absent tv_file_name leaves id equal to R.Id.tv_file_name.
    missingId: {
      id = R.Id.cl_file_info;
      ConstraintLayout clFileInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      // The row container is the root itself, so it is taken by a cast between the lookups and can
      // never fail as missing.
      ConstraintLayout clFileItem = (ConstraintLayout) rootView;

      id = R.Id.iv_choose;
      ImageView ivChoose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.Id.iv_file_logo;
      AppCompatImageView ivFileLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileLogo == null) {
        break missingId;
      }

      id = R.Id.iv_manage;
      ImageView ivManage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivManage == null) {
        break missingId;
      }

      id = R.Id.ll_manage;
      LinearLayoutCompat llManage = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.Id.tv_file_expire_day;
      MaterialTextView tvFileExpireDay = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileExpireDay == null) {
        break missingId;
      }

      id = R.Id.tv_file_info;
      MaterialTextView tvFileInfo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.Id.tv_file_info_normal;
      MaterialTextView tvFileInfoNormal = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfoNormal == null) {
        break missingId;
      }

      id = R.Id.tv_file_name;
      MaterialTextView tvFileName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.Id.tv_file_state_or_expire_day_num;
      // Last of the ten lookups; the order decides which id is reported when several are missing.
      MaterialTextView tvFileStateOrExpireDayNum = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileStateOrExpireDayNum == null) {
        break missingId;
      }

      // Reached only after all ten child lookups succeed.
      return new FileItemListFileSettingBinding((ConstraintLayout) rootView, clFileInfo, clFileItem,
          ivChoose, ivFileLogo, ivManage, llManage, tvFileExpireDay, tvFileInfo, tvFileInfoNormal,
          tvFileName, tvFileStateOrExpireDayNum);
    }
    // Throws NullPointerException with the resource name, such as one ending in tv_file_name,
    // rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
