/*
 * Gives typed access to the launch_dialog_user_agreement_and_privacy_policy layout: a root
 * ConstraintLayout with a title, content text, two dividers, and negative and positive buttons.
 * Callers obtain an instance from an inflate overload, which inflates the layout and forwards its
 * root to bind. A root inflated elsewhere can also go straight to bind. bind finds the six child
 * views in a fixed order and builds the instance only when all are present, so the layout and
 * these fields must stay in step.
 */
package com.eldero.android.app.jim.launch.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.launch.R;

import androidx.viewbinding.ViewBinding;

public final class LaunchDialogUserAgreementAndPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDividerHorizontal;

  @NonNull
  public final View vDividerVertical;

  private LaunchDialogUserAgreementAndPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle,
      @NonNull View vDividerHorizontal, @NonNull View vDividerVertical) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDividerHorizontal = vDividerHorizontal;
    this.vDividerVertical = vDividerVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchDialogUserAgreementAndPrivacyPolicyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root receives no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchDialogUserAgreementAndPrivacyPolicyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by addView
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.launch_dialog_user_agreement_and_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchDialogUserAgreementAndPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it searches, so the first null lookup breaks out with id naming
    // that view and skips the rest. For example, if btn_negative, btn_positive and tv_content are
    // found but tv_title is not, the exception names tv_title and the two divider lookups never
    // run.
    missingId: {
      id = R.ViewId.btn_negative;
      MaterialButton btnNegative = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.ViewId.btn_positive;
      MaterialButton btnPositive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.ViewId.tv_content;
      // The cast throws ClassCastException if the view with ID tv_content is not a
      // MaterialTextView, so a layout change of view class breaks bind.
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.ViewId.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewId.v_divider_horizontal;
      // The dividers are typed as plain View, so any view class under these IDs passes.
      View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vDividerHorizontal == null) {
        break missingId;
      }

      id = R.ViewId.v_divider_vertical;
      View vDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (vDividerVertical == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind accepts only a root of that type.
      return new LaunchDialogUserAgreementAndPrivacyPolicyBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, tvContent, tvTitle, vDividerHorizontal, vDividerVertical);
    }
    // This code is reached only after a break, with id holding the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
