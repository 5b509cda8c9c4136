/*
 * Binds a footer layout made of a single plain View, which serves as both the root and vFooter.
 * inflate creates it from its resource and passes it to bind. bind rejects a null root and
 * otherwise wraps any View without a cast or lookup.
 */
package com.eldero.android.app.jim.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class BaseItemFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vFooter;

  private BaseItemFooterBinding(@NonNull View rootView, @NonNull View vFooter) {
    this.rootView = rootView;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the footer gets no layout params from a container, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemFooterBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass through unnoticed, since no cast or lookup here
    // dereferences it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No type check is done, so any View, whatever its id or class, is accepted as the footer.
    View vFooter = rootView;

    return new BaseItemFooterBinding(rootView, vFooter);
  }
}
