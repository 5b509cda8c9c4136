/*
 * Binds the apply-result layout, a ConstraintLayout with an agree label of type JmRoundTextView
 * and a reject label of type MaterialTextView. inflate loads it unattached, optionally adds it to
 * the parent, and passes the root to bind. bind resolves both labels before building the binding.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class GroupIncludeApplyResultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final JmRoundTextView tvAgree;

  public final MaterialTextView tvReject;

  private GroupIncludeApplyResultBinding(ConstraintLayout rootView, JmRoundTextView tvAgree,
      MaterialTextView tvReject) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupIncludeApplyResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupIncludeApplyResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_include_apply_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupIncludeApplyResultBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_agree;
      // The found view is cast to JmRoundTextView, so a tv_agree of another class throws
      // ClassCastException rather than the missing-view NullPointerException.
      JmRoundTextView tvAgree = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      // Reached only when tv_agree was found, so the message names tv_reject only in the case
      // where it alone is missing.
      id = R.id.tv_reject;
      MaterialTextView tvReject = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      return new GroupIncludeApplyResultBinding((ConstraintLayout) rootView, tvAgree, tvReject);
    }
    // getResourceName returns the full "package:id/entry" name for the last id assigned, and that
    // name is appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
