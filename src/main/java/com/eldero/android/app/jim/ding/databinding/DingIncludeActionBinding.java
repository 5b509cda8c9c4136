/*
 * Binds a section holding a negative and a positive button, both JmRoundTextView, under a
 * ConstraintLayout root. inflate creates the section from its layout, and bind finds the two
 * buttons by id, negative first. bind returns a holder or throws if either button is absent.
 * DingActivityDingBinding also calls bind on its include_action view.
 */
package com.eldero.android.app.jim.ding.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.ding.R;
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class DingIncludeActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmRoundTextView btnNegative;

  @NonNull
  public final JmRoundTextView btnPositive;

  private DingIncludeActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull JmRoundTextView btnNegative, @NonNull JmRoundTextView btnPositive) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingIncludeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingIncludeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ding_include_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingIncludeActionBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break leaves id at that view's id. For example, if only btn_positive
    // is absent, btn_negative is found and the message names btn_positive.
    missingId: {
      id = R.id.btn_negative;
      JmRoundTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      JmRoundTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DingIncludeActionBinding((ConstraintLayout) rootView, btnNegative, btnPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
