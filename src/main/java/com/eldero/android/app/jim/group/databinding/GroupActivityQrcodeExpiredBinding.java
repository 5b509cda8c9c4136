/*
 * Binds the expired-QR-code screen: an acknowledge button, a back icon, a warning icon and a
 * warning text. It has no included layout, so bind performs four direct lookups with casts and no
 * nested binding. inflate loads group_activity_qrcode_expired and passes the root to bind. bind
 * either returns a binding with all four views or throws an exception naming the first missing
 * one.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

/**
一个用于 GroupActivityQrcodeExpired 布局的 View 绑定类型对象。
 */
public final class GroupActivityQrcodeExpiredBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final MaterialButton btnIKnow;
  /**
   * An image view; this binding attaches no click behaviour to it.
   */
  public final AppCompatImageView ivBack;
  public final AppCompatImageView ivWarning;
  public final MaterialTextView tvWarning;

  private GroupActivityQrcodeExpiredBinding(ConstraintLayout rootView,
      MaterialButton btnIKnow, AppCompatImageView ivBack,
      AppCompatImageView ivWarning, MaterialTextView tvWarning) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
    this.ivBack = ivBack;
    this.ivWarning = ivWarning;
    this.tvWarning = tvWarning;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupActivityQrcodeExpiredBinding inflate(LayoutInflater inflater) {
    // A shorthand with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static GroupActivityQrcodeExpiredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added by hand when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.group_activity_qrcode_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupActivityQrcodeExpiredBinding bind(View rootView) {
    int id;
    // id is assigned before each search, so breaking out leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_i_know;
      // A view with this ID but of another type throws ClassCastException at this cast instead of
      // reaching the null check.
      MaterialButton btnIKnow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      MaterialTextView tvWarning = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Only reached when all four views were found; the root must be a ConstraintLayout.
      return new GroupActivityQrcodeExpiredBinding((ConstraintLayout) rootView, btnIKnow, ivBack,
          ivWarning, tvWarning);
    }
    // For example, if tv_warning is missing, the first three lookups succeed, id ends as
    // R.id.tv_warning, and the exception text ends with the resource name ending in id/tv_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
