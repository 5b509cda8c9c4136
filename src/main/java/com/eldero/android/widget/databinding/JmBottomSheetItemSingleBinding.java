/*
 * Binds jm_bottom_sheet_item_single, whose single root view is a JmRoundTextView. bind casts the
 * root and stores that one object in both rootView and bottomSheetItemTv, with no search by id.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmBottomSheetItemSingleBinding implements ViewBinding {
  @NonNull
  private final JmRoundTextView rootView;

  /**
   * Always identical to rootView; getRoot and this field return the same view.
   */
  @NonNull
  public final JmRoundTextView bottomSheetItemTv;

  private JmBottomSheetItemSingleBinding(@NonNull JmRoundTextView rootView,
      @NonNull JmRoundTextView bottomSheetItemTv) {
    this.rootView = rootView;
    this.bottomSheetItemTv = bottomSheetItemTv;
  }

  @Override
  @NonNull
  public JmRoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_bottom_sheet_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding bind(@NonNull View rootView) {
    // Rejects null up front, since the cast below would pass null through and build a holder with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-JmRoundTextView root throws ClassCastException before the holder is built.
    JmRoundTextView bottomSheetItemTv = (JmRoundTextView) rootView;

    return new JmBottomSheetItemSingleBinding((JmRoundTextView) rootView, bottomSheetItemTv);
  }
}
