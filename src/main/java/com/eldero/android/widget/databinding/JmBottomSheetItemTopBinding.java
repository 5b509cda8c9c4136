/*
 * Binds jm_bottom_sheet_item_top, a LinearLayout root with one JmRoundTextView child under
 * bottom_sheet_item_tv. inflate builds the tree and passes its root to bind. bind finds and casts
 * the child and returns a holder only when it exists, otherwise it throws with the id's resource
 * name.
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

public final class JmBottomSheetItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundTextView bottomSheetItemTv;

  private JmBottomSheetItemTopBinding(@NonNull LinearLayout rootView,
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
  public static JmBottomSheetItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent here only when asked, so a null parent is allowed only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetItemTopBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The search covers the root's descendants, not the root itself; a root that is not a
      // ViewGroup yields null and so reports this id as missing.
      id = R.id.bottom_sheet_item_tv;
      JmRoundTextView bottomSheetItemTv = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItemTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's top element is not a
      // LinearLayout.
      return new JmBottomSheetItemTopBinding((LinearLayout) rootView, bottomSheetItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
