/*
 * Binds the remark-card layout, whose root is a LinearLayoutCompat, to an arrow icon, a remark row
 * and three text views. The root itself is also exposed as llUserInfo. inflate creates the view
 * tree and passes it to bind. bind searches for five children in field order and stops at the
 * first one that is absent, throwing an exception that names its resource.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserLayoutUserRemarkCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final LinearLayoutCompat llRemark;

  /**
   * Same instance as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat llUserInfo;

  @NonNull
  public final MaterialTextView tvInfoTitle;

  @NonNull
  public final MaterialTextView tvRemark;

  @NonNull
  public final MaterialTextView tvRemarkValue;

  private UserLayoutUserRemarkCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivRightArrow, @NonNull LinearLayoutCompat llRemark,
      @NonNull LinearLayoutCompat llUserInfo, @NonNull MaterialTextView tvInfoTitle,
      @NonNull MaterialTextView tvRemark, @NonNull MaterialTextView tvRemarkValue) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.llRemark = llRemark;
    this.llUserInfo = llUserInfo;
    this.tvInfoTitle = tvInfoTitle;
    this.tvRemark = tvRemark;
    this.tvRemarkValue = tvRemarkValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutUserRemarkCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container, so the root is detached and parent-dependent layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutUserRemarkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below rather than to the inflater; attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.user_layout_user_remark_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutUserRemarkCardBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current search so the code after the block can name whichever view was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayoutCompat llRemark = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      // The cast sits between the ll_remark and tv_info_title lookups. A root of the wrong type is
      // reported as ClassCastException only if iv_right_arrow and ll_remark were both found first.
      LinearLayoutCompat llUserInfo = (LinearLayoutCompat) rootView;

      id = R.id.tv_info_title;
      MaterialTextView tvInfoTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      MaterialTextView tvRemark = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_value;
      MaterialTextView tvRemarkValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkValue == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null, so every public field of the returned
      // holder is set.
      return new UserLayoutUserRemarkCardBinding((LinearLayoutCompat) rootView, ivRightArrow,
          llRemark, llUserInfo, tvInfoTitle, tvRemark, tvRemarkValue);
    }
    // For example, if only tv_remark_value is absent, the first four checks pass and id still
    // holds R.id.tv_remark_value when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
