/*
 * Binds jm_bottom_sheet_item, a LinearLayout root with one JmRoundTextView found under
 * bottom_sheet_item_tv. inflate creates the view tree and bind checks and casts the child before
 * wrapping both in the holder. A missing child ends in a NullPointerException naming the id.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundTextView bottomSheetItemTv;

  private JmBottomSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundTextView bottomSheetItemTv) {
    this.rootView = rootView;
    this.bottomSheetItemTv = bottomSheetItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; the one-argument inflate avoids
    // this by passing false.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches only beneath the root, so a root that itself carried
      // bottom_sheet_item_tv would not satisfy this lookup, and a root that is not a ViewGroup
      // finds nothing.
      id = R.id.bottom_sheet_item_tv;
      JmRoundTextView bottomSheetItemTv = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItemTv == null) {
        break missingId;
      }

      // Root and child are cast separately: a found child of the wrong class or a non-LinearLayout
      // root each throws ClassCastException.
      return new JmBottomSheetItemBinding((LinearLayout) rootView, bottomSheetItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
