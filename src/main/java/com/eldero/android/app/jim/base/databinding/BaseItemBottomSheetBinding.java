/*
 * Binds a bottom-sheet item layout whose root is itself a MaterialButton, so rootView and
 * btnBottomSheetItem are one object. inflate creates the layout and passes it to bind, which
 * checks for a null root and casts it. No child lookup happens.
 */
package com.eldero.android.app.jim.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class BaseItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Alias of rootView. Setting text or listeners here affects the root.
   */
  @NonNull
  public final MaterialButton btnBottomSheetItem;

  private BaseItemBottomSheetBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton btnBottomSheetItem) {
    this.rootView = rootView;
    this.btnBottomSheetItem = btnBottomSheetItem;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.base_item_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemBottomSheetBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without this check, a null root would be
    // stored silently instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException at this cast.
    MaterialButton btnBottomSheetItem = (MaterialButton) rootView;

    return new BaseItemBottomSheetBinding((MaterialButton) rootView, btnBottomSheetItem);
  }
}
