/*
 * Wraps the test-crash activity layout, whose root is a ConstraintLayout, in a ViewBinding that
 * keeps no child references. Both inflate overloads inflate the layout unattached, optionally add
 * it to the parent and pass the root to bind.
 */
package com.eldero.android.app.jim.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.app.jim.crash.R;

public final class CrashHandlerActivityTestCrashBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private CrashHandlerActivityTestCrashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashHandlerActivityTestCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashHandlerActivityTestCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind always receives the layout
    // root; attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.crash_handler_activity_test_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrashHandlerActivityTestCrashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new CrashHandlerActivityTestCrashBinding((ConstraintLayout) rootView);
  }
}
