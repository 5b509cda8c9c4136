/*
 * Connects the mis_list_item_camera layout, which has no children bound by id, so the holder only
 * wraps its SquareFrameLayout root. inflate builds the layout and passes the root to bind. bind
 * only rejects null and casts.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.widget.R;
import com.eldero.android.widget.choose_image.view.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class MisListItemCameraBinding implements ViewBinding {
  private final SquareFrameLayout rootView;

  private MisListItemCameraBinding(SquareFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  public static MisListItemCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisListItemCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mis_list_item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MisListItemCameraBinding bind(View rootView) {
    // Without any child lookups, this explicit check is the only thing that rejects a null view
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-null root of any class other than SquareFrameLayout fails here with
    // ClassCastException.
    return new MisListItemCameraBinding((SquareFrameLayout) rootView);
  }
}
