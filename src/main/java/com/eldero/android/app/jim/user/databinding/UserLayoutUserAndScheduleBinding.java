/*
 * Binds the user-and-schedule layout, whose root is a ConstraintLayout, to six typed child views.
 * Inflation goes through inflate, which then calls bind. bind checks the children one at a time,
 * in field order, and stops at the first one it cannot find. It either returns a holder whose
 * fields are all non-null or throws, so callers never receive a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserLayoutUserAndScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSpeFocus;

  @NonNull
  public final LinearLayoutCompat llSchedule;

  @NonNull
  public final LinearLayoutCompat llSpecialFocus;

  @NonNull
  public final MaterialTextView tvNickname;

  @NonNull
  public final MaterialTextView tvUserName;

  private UserLayoutUserAndScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivSpeFocus,
      @NonNull LinearLayoutCompat llSchedule, @NonNull LinearLayoutCompat llSpecialFocus,
      @NonNull MaterialTextView tvNickname, @NonNull MaterialTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSpeFocus = ivSpeFocus;
    this.llSchedule = llSchedule;
    this.llSpecialFocus = llSpecialFocus;
    this.tvNickname = tvNickname;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutUserAndScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so layout params from the root's XML that depend on a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutUserAndScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below rather than left to the inflater; a null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.user_layout_user_and_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutUserAndScheduleBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for, so it is still available after a break to build
    // the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, from iv_avatar to tv_user_name. When several
      // views are absent, only the earliest in this order is reported.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_spe_focus;
      // Each cast assumes the XML declares the expected widget class; a view found with this ID
      // but of another type throws ClassCastException instead of the missing-view error.
      AppCompatImageView ivSpeFocus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpeFocus == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayoutCompat llSchedule = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_special_focus;
      LinearLayoutCompat llSpecialFocus = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSpecialFocus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      MaterialTextView tvNickname = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MaterialTextView tvUserName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only here, after all six children have been found. A root that is not a
      // ConstraintLayout therefore passes every lookup and then fails with ClassCastException.
      return new UserLayoutUserAndScheduleBinding((ConstraintLayout) rootView, ivAvatar, ivSpeFocus,
          llSchedule, llSpecialFocus, tvNickname, tvUserName);
    }
    // Reached only through a break; id names the first absent child, resolved to its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
