/*
 * Binds a ConstraintLayout root with three MaterialTextView children.
 * UserActivityUserProfileBinding calls bind on its included bottom toolbar, and inflate does the
 * same on a freshly inflated layout. bind looks the three children up in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserIncludeProfileOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although the name has an iv prefix, both the field and the cast in bind use MaterialTextView,
   * so the layout must hold a MaterialTextView under this id or the cast throws.
   */
  @NonNull
  public final MaterialTextView ivCallPhone;

  @NonNull
  public final MaterialTextView ivRecommend;

  @NonNull
  public final MaterialTextView ivSendMessage;

  private UserIncludeProfileOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView ivCallPhone, @NonNull MaterialTextView ivRecommend,
      @NonNull MaterialTextView ivSendMessage) {
    this.rootView = rootView;
    this.ivCallPhone = ivCallPhone;
    this.ivRecommend = ivRecommend;
    this.ivSendMessage = ivSendMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIncludeProfileOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIncludeProfileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below when asked; a null parent with attachToParent true fails
    // in addView.
    View root = inflater.inflate(R.layout.user_include_profile_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIncludeProfileOperationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the child that was not found,
    // for example R.id.iv_recommend when only the first lookup succeeded.
    missingId: {
      id = R.id.iv_call_phone;
      MaterialTextView ivCallPhone = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      MaterialTextView ivRecommend = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      MaterialTextView ivSendMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      return new UserIncludeProfileOperationBinding((ConstraintLayout) rootView, ivCallPhone,
          ivRecommend, ivSendMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
