/*
 * Wraps the jm_status_empty_view layout, whose LinearLayout root is the only view kept. inflate
 * creates the tree and bind just checks and casts the root, since no child is bound by id.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmStatusEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private JmStatusEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStatusEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStatusEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent by hand after inflating, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.jm_status_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStatusEmptyViewBinding bind(@NonNull View rootView) {
    // No lookup runs here, so this check alone rejects a null root with a NullPointerException
    // naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's shape: a non-LinearLayout root throws
    // ClassCastException, and its children are not inspected.
    return new JmStatusEmptyViewBinding((LinearLayout) rootView);
  }
}
