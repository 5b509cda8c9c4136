/*
 * Wraps the weex_layout_state_loading layout, a ConstraintLayout with no bound children, so the
 * binding carries only its root. inflate builds the tree and passes it to bind, which does no
 * child lookup.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class WeexLayoutStateLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WeexLayoutStateLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeexLayoutStateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeexLayoutStateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weex_layout_state_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeexLayoutStateLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit null test is the only check. It throws
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a ConstraintLayout; another view type throws
    // ClassCastException.
    return new WeexLayoutStateLoadingBinding((ConstraintLayout) rootView);
  }
}
