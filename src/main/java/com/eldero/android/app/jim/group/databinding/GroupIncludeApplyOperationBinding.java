/*
 * Binds the apply-operation layout, a ConstraintLayout holding an agree and a disagree
 * MaterialButton. inflate loads it without attaching, optionally adds it to the parent, and calls
 * bind. bind finds both buttons under the root and constructs the binding only when both exist.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupIncludeApplyOperationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnAgree;

  public final MaterialButton btnDisagree;

  private GroupIncludeApplyOperationBinding(ConstraintLayout rootView, MaterialButton btnAgree,
      MaterialButton btnDisagree) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupIncludeApplyOperationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupIncludeApplyOperationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.group_include_apply_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupIncludeApplyOperationBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_agree is checked first, so when both buttons are absent the exception names btn_agree,
      // not btn_disagree.
      id = R.id.btn_agree;
      MaterialButton btnAgree = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      MaterialButton btnDisagree = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a ConstraintLayout fails only
      // once both buttons are found.
      return new GroupIncludeApplyOperationBinding((ConstraintLayout) rootView, btnAgree,
          btnDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
